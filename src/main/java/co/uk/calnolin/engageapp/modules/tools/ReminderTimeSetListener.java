/*
 * Handles a time chosen in the picker by setting hour and minute on the reminders screen's shared
 * calendar and showing the formatted time.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityReminders reminders;
    ReminderTimeSetListener(ActivityReminders activityReminders) {
        this.reminders = activityReminders;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // HOUR_OF_DAY takes the picker's 24-hour value, so 15 means 3 pm; the date already in the
        // calendar stays.
        reminders.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        reminders.calendar.set(Calendar.MINUTE, minute);
        final String formattedTime = reminders.timeFormat.format(reminders.calendar.getTimeInMillis());
        reminders.timeText.setText(formattedTime);
    }
}
