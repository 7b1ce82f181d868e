/*
 * Adapter that shows ContactNode rows from its own list, which setContacts refills by copying the
 * elements it is given. Each bind creates a fresh click listener for its holder. That listener
 * reads the adapter's package-private listener field at click time, so a listener set after
 * binding still takes effect.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.resources.Layout;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be a ContactNode, because onBindViewHolder casts it.
     */
    private List contacts;
    private int itemLayoutId;
    ContactSelectionListener listener;
    /**
     * Overwritten with the parent's context by each onCreateViewHolder call.
     */
    Context context;
    private View currentView;

    public ContactListAdapter() {
        this.contacts = new ArrayList();
        this.itemLayoutId = Layout.item_combi_contact;
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        LayoutInflater inflater = LayoutInflater.from(paramViewGroup.getContext());
        context = paramViewGroup.getContext();
        currentView = inflater.inflate(this.itemLayoutId, paramViewGroup, false);
        return new ContactViewHolder(this, currentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int paramInt) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.bind((ContactNode) this.contacts.get(paramInt));
        // A new listener is made on every bind, so a recycled row reports the holder it is now
        // bound to.
        viewHolder.itemView.setOnClickListener(new ContactListItemClickListener(this, viewHolder));
    }

    public void setContacts(List contacts) {
        // Clears the list and then copies the elements in, so later changes to the caller's list
        // are not seen until setContacts is called again.
        this.contacts.clear();
        this.contacts.addAll(contacts);
        this.notifyDataSetChanged();
    }

    public void setListener(ContactSelectionListener listener) {
        this.listener = listener;
    }
}
