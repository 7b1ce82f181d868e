/*
 * Dialog button handler for the reminders screen that only dismisses the dialog, leaving the
 * screen's state as it is.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class ReminderDismissListener implements DialogInterface.OnClickListener {
    final ActivityReminders reminders;

    ReminderDismissListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
