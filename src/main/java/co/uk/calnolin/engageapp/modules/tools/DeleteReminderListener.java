/*
 * Dialog button handler that cancels the reminder with the captured request code through the
 * reminders screen, then calls that screen's removeExpiredReminders.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class DeleteReminderListener implements DialogInterface.OnClickListener {
    final ReminderItemClickListener parent;
    final int requestCode;

    DeleteReminderListener(ReminderItemClickListener parent, int requestCode) {
        this.parent = parent;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.reminders.cancelReminder(requestCode);
        parent.reminders.removeExpiredReminders();
    }
}
