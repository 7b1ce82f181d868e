/*
 * Click handler for node rows that forwards the holder's current node to the adapter's listener.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.view.View;

class NodeClickListener implements View.OnClickListener {

    final NodeViewHolder holder;
    final AppNodeAdapter adapter;

    NodeClickListener(AppNodeAdapter adapter, NodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still counts; when it is
        // null, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onNodeClicked(holder.getNode());
        }
    }
}
