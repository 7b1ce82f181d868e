/*
 * Focus handler that opens the reminders screen's date picker when the date field gains focus;
 * losing focus does nothing.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

class ReminderDateFocusListener implements View.OnFocusChangeListener {
    final ActivityReminders reminders;
    ReminderDateFocusListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) reminders.datePicker.show();
    }
}
