/*
 * UI-thread follow-up to sending a reply. A result starting with "Error" shows a toast, and the
 * board's posts are then reloaded either way.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.widget.Toast;

class SendResultTask implements Runnable
    {
    final ActivityMessageBoard activity;
    final String result;

    SendResultTask(ActivityMessageBoard a, String r)
        {
        activity = a;
        result = r;
        }

    @Override
    public void run()
        {
        if (result.startsWith("Error"))
            Toast.makeText(activity, "Error Sending Message, Please Check Your Internet Connection",
                    Toast.LENGTH_SHORT).show();
        // Reads parentBoard, so this task fits board mode only.
        activity.showLoading("Refreshing");
        activity.messageService.loadPosts(activity.parentBoard.id);
        }
    }
