package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

/**
 * Callback that receives a changed search query string.
 */
public interface SearchQueryListener {
    public void onQueryChanged(final String query);
}
