/*
 * UI-thread task that shows a board's posts with no item listener. A null array reveals the empty
 * view, while an empty array yields an empty list; the loading overlay is hidden in both cases.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class ShowMessagesTask implements Runnable
    {
    final ActivityMessageBoard activity;
    final Message[] messages;

    ShowMessagesTask(ActivityMessageBoard a, Message[] m)
        {
        activity = a;
        messages = m;
        }

    @Override
    public void run()
        {
        if (messages != null)
            {
            MessageAdapter adapter = new MessageAdapter(messages, null);
            activity.recyclerView.setAdapter(adapter);
            }
        else if (activity.noContentView != null)
            {
            activity.noContentView.setVisibility(View.VISIBLE);
            }
        activity.hideLoading();
        }
    }
