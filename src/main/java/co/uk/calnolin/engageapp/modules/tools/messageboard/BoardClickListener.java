/*
 * Click handler attached to one board row. It remembers the row's adapter position and view
 * holder, and forwards both to the adapter's item listener when the row is tapped.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class BoardClickListener implements View.OnClickListener {
    final MessageBoardAdapter adapter;
    final int position;
    final BoardViewHolder holder;

    BoardClickListener(MessageBoardAdapter messageboardadapter, int i, BoardViewHolder boardviewholder) {
        adapter = messageboardadapter;
        position = i;
        holder = boardviewholder;
    }

    @Override
    public void onClick(View view) {
        // The listener may be null, and clicks are then ignored.
        if (adapter.listener != null)
            adapter.listener.onItemClick(position, holder.itemView);
    }
}
