/*
 * Forwards a contact row tap to the adapter's selection listener, passing the contact the holder
 * currently holds.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

class ContactListItemClickListener
        implements View.OnClickListener {
    ContactListItemClickListener(ContactListAdapter paramContactListAdapter, ContactViewHolder paramViewHolder) {
        this.adapter = paramContactListAdapter;
        this.holder = paramViewHolder;
    }

    @Override
    public void onClick(View paramView) {
        // Both values are read at click time, so a null listener makes the tap do nothing.
        if (this.adapter.listener != null) this.adapter.listener.onContactSelected(this.holder.getContact());
    }

    final ContactListAdapter adapter;
    final ContactViewHolder holder;
}
