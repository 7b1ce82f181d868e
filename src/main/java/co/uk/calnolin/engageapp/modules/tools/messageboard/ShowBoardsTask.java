/*
 * UI-thread task that shows fetched boards with boardClickListener, so taps open the board. A null
 * array reveals the empty view, while an empty array just sets an empty list; the overlay hides
 * either way.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class ShowBoardsTask implements Runnable
    {
    final ActivityMessageBoard activity;
    final MessageBoard[] boards;

    ShowBoardsTask(ActivityMessageBoard a, MessageBoard[] b)
        {
        activity = a;
        boards = b;
        }

    @Override
    public void run()
        {
        if (boards != null)
            {
            MessageBoardAdapter adapter = new MessageBoardAdapter(boards, activity.boardClickListener);
            activity.recyclerView.setAdapter(adapter);
            }
        else if (activity.noContentView != null)
            {
            activity.noContentView.setVisibility(View.VISIBLE);
            }
        activity.hideLoading();
        }
    }
