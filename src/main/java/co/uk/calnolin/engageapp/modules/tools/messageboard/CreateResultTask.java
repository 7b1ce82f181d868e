package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.widget.Toast;

class CreateResultTask implements Runnable
    {
    final ActivityMessageBoard activity;
    final String result;

    CreateResultTask(ActivityMessageBoard a, String r)
        {
        activity = a;
        result = r;
        }

    @Override
    public void run()
        {
        // A failed request may report no message at all
        if (result == null || result.startsWith("Error"))
            Toast.makeText(activity, "Error Creating Board, Please Check Your Internet Connection",
                    Toast.LENGTH_SHORT).show();
        // The board list reloads whether or not creation succeeded. This task also runs for errors
        // reported by ThreadCreateErrorListener.
        activity.showLoading("Refreshing");
        activity.messageService.loadBoards();
        }
    }
