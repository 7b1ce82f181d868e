/*
 * Holds the five text views of one board row. They are looked up by id once, when the row is
 * created, so binding can set text without searching the layout again.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

public class BoardViewHolder extends RecyclerView.ViewHolder {
    public TextView lastPosterView;
    public TextView lastTimeView;
    public TextView titleView;
    public TextView messageView;
    public TextView creatorView;
    public BoardViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated layout has no view with that id.
        lastPosterView = (TextView) itemView.findViewById(R.id.boardLastPoster);
        lastTimeView = (TextView) itemView.findViewById(R.id.boardLastTime);
        titleView = (TextView) itemView.findViewById(R.id.boardTitle);
        messageView = (TextView) itemView.findViewById(R.id.boardMessage);
        creatorView = (TextView) itemView.findViewById(R.id.boardCreator);
    }
}
