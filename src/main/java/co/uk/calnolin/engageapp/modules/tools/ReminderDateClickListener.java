/*
 * Click handler for the reminder date field that opens the date picker dialog held by the
 * reminders screen.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

class ReminderDateClickListener implements View.OnClickListener {
    final ActivityReminders reminders;
    ReminderDateClickListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onClick(View v) {
        reminders.datePicker.show();
    }
}
