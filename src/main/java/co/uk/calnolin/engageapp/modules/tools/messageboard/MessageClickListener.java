/*
 * Click handler for one post row. It keeps the row's position and holder and hands them to
 * MessageAdapter's item listener when the row is tapped.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final MessageViewHolder holder;

    MessageClickListener(MessageAdapter messageadapter, int i, MessageViewHolder messageviewholder) {
        adapter = messageadapter;
        position = i;
        holder = messageviewholder;
    }

    @Override
    public void onClick(View view) {
        // Does nothing if no listener was given.
        if (adapter.listener != null)
            adapter.listener.onItemClick(position, holder.itemView);

    }
}
