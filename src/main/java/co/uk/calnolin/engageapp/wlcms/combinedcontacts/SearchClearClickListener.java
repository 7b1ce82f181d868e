/*
 * Click handler that tells the given search fragment to clear its search when the view is tapped.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

    final CContactSearchFragment searchFragment;

    SearchClearClickListener(final CContactSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        searchFragment.clearSearch();
    }
}
