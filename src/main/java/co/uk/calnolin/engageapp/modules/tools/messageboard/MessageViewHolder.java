/*
 * Holds the name, date and text views of one post row, found by id once when the row is created.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView personNameView;
    public TextView dateView;
    public TextView messageView;
    public LinearLayout rootLayout;

    public MessageViewHolder(View itemView) {
        super(itemView);
        personNameView = (TextView) itemView.findViewById(R.id.messagePersonName);
        dateView = (TextView) itemView.findViewById(R.id.messageDate);
        messageView = (TextView) itemView.findViewById(R.id.messageMessage);
        // The view is not attached yet, so getRootView returns itemView itself. The row layout's
        // root must therefore be a LinearLayout, or the cast throws.
        rootLayout = (LinearLayout) itemView.getRootView();
    }
}
