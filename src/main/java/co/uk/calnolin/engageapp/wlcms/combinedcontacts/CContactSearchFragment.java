/*
 * Holds the search box and forwards its text to the host activity. The text watcher and the clear
 * button listener both receive this fragment. notifySearchChanged passes a query on only when the
 * host implements SearchQueryListener. clearSearch empties the box and needs onCreateView to have
 * run, because that is where the field is set.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class CContactSearchFragment
        extends Fragment
{
    private EditText searchEditText;
    private SearchQueryListener listener;

    public void clearSearch() {
        this.searchEditText.setText("");
    }

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        try {
            // Any exception, not only a failed cast, leaves the listener null, and queries are
            // then dropped.
            this.listener = (SearchQueryListener) paramContext;
            return;
        } catch (Exception localException) {
            // the host does not listen for search changes
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
            Bundle paramBundle) {

        View rootView = paramLayoutInflater.inflate(Layout.fragment_contact_search,
                paramViewGroup, false);
        this.searchEditText = ((EditText) rootView
        .findViewById(ResourceIds.contactsSearchEditText));

        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        ((Button) rootView.findViewById(ResourceIds.contactsSearchClearButton))
                .setOnClickListener(new SearchClearClickListener(this));

        return rootView;
    }

    /**
     * Package-private, so it is reachable from classes in this package but not from outside it.
     */
    void notifySearchChanged(String paramString) {
        if (this.listener != null)
            this.listener.onQueryChanged(paramString);
    }
}
