/*
 * Dialog button handler that has the reminders screen create a reminder from the values it
 * currently holds.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class ReminderSaveListener implements DialogInterface.OnClickListener {
    final ActivityReminders reminders;

    ReminderSaveListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        reminders.createReminder();
    }
}
