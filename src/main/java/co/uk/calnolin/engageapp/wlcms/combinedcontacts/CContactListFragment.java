/*
 * Shows contacts in a RecyclerView through a ContactListAdapter. The host activity becomes the
 * selection listener when it implements ContactSelectionListener. onAttach runs before
 * onCreateView, so the adapter gets that listener as soon as it is created. setContacts passes its
 * list to the adapter, so it needs this fragment's view, and with it the adapter, to exist first.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.List;

public class CContactListFragment extends Fragment {

    private RecyclerView recyclerView;
    private ContactListAdapter adapter;

    private ContactSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(Layout.fragment_combined_contact_list,
                container, false);

        this.recyclerView = (RecyclerView) rootView
        .findViewById(ResourceIds.recyclerView);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        this.adapter = new ContactListAdapter();
        this.adapter.setListener(this.listener);
        this.recyclerView.setAdapter(this.adapter);

        return rootView;
    }
    

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        try {
            // A host without the interface ends in the catch with a null listener, and row taps
            // then do nothing.
            this.listener = (ContactSelectionListener) paramContext;
            return;
        } catch (ClassCastException localException) {
            this.listener = null;
        }
    }

    public void setContacts(List contacts)
    {
        // The adapter copies the elements into its own list instead of keeping the caller's.
        this.adapter.setContacts(contacts);
    }
}
