package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.content.Intent;
import android.view.View;

/**
 * A basic listener for items in a message board
 * <p/>
 * Will just spawn a new ActivityMessageBoard for the selected board
 */
class BoardItemClickListener implements ItemClickListener
    {
    final ActivityMessageBoard activity;

    BoardItemClickListener(ActivityMessageBoard a)
        {
        activity = a;
        }

    @Override
    public void onItemClick(int position, View v)
        {
        // Only ShowBoardsTask sets a MessageBoardAdapter, so this cast relies on taps coming from
        // the board list. The board goes along as the "messageBoard" extra, which opens the new
        // activity in posts mode.
        MessageBoardAdapter adapter = (MessageBoardAdapter) activity.recyclerView.getAdapter();
        MessageBoard board = adapter.getBoard(position);
        Intent intent = new Intent(activity, ActivityMessageBoard.class);
        intent.putExtra("messageBoard", board);
        activity.startActivity(intent);
        activity.applyPushAnimation();
        }
    }
