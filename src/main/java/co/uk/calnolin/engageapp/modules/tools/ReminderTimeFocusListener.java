/*
 * Focus handler that opens the reminders screen's time picker when the time field gains focus; a
 * focus loss is ignored.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

class ReminderTimeFocusListener implements View.OnFocusChangeListener {
    final ActivityReminders reminders;
    ReminderTimeFocusListener(ActivityReminders activityReminders) {
        this.reminders = activityReminders;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)       reminders.timePicker.show();
    }
}
