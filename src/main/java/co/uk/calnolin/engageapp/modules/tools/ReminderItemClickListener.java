/*
 * Handles a tap on a reminder in the list by asking in an alert dialog whether to delete it. Ok
 * hands the item's request code to a DeleteReminderListener; Cancel goes to a
 * CancelDeleteListener, which only closes the dialog.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ReminderItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityReminders reminders;

    ReminderItemClickListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list view by position, so it is whatever the list's adapter
        // supplies at that position.
        final ReminderItem item = (ReminderItem) reminders.reminderList.getItemAtPosition(position);
        // Captured now, so the Ok button acts on the tapped reminder's request code.
        final int requestCode = item.getRequestCode();

        final AlertDialog.Builder alert = new AlertDialog.Builder(reminders);
        alert.setMessage(String.format("Delete This Reminder?",
                reminders.descriptionText.getText(),
                reminders.dateFormat.format(reminders.calendar.getTimeInMillis()),
                reminders.timeFormat.format(reminders.calendar.getTimeInMillis())));

        alert.setPositiveButton("Ok", new DeleteReminderListener(this, requestCode));
        alert.setNegativeButton("Cancel", new CancelDeleteListener(this));

        // The dialog must be shown before its message view exists, so it can be found and centred
        // only after show.
        AlertDialog dialog = alert.create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }
}
