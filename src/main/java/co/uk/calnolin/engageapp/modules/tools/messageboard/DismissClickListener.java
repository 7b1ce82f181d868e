/*
 * Positive-button handler for the message board disclaimer dialog; pressing it only dismisses the
 * dialog and touches nothing on the activity.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
    {
    final ActivityMessageBoard activity;

    DismissClickListener(ActivityMessageBoard a)
        {
        activity = a;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        dialog.dismiss();
        }
    }
