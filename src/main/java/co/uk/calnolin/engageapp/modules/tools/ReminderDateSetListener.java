/*
 * Handles a date chosen in the picker by writing it into the reminders screen's shared calendar
 * and showing it in the date field.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityReminders reminders;

    ReminderDateSetListener(ActivityReminders activity) {
        this.reminders = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only year, month and day change; any hour and minute already set in the calendar stay.
        reminders.calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged, 0
        // meaning January.
        reminders.calendar.set(Calendar.MONTH, month);
        reminders.calendar.set(Calendar.DAY_OF_MONTH, day);
        final String formattedDate = reminders.dateFormat.format(reminders.calendar.getTimeInMillis());
        reminders.dateText.setText(formattedDate);
    }
}
