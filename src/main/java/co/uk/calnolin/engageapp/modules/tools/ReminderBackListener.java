/*
 * Runs the reminders screen's back handling from its on-screen back button, then applies the
 * slide-right transition.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class ReminderBackListener implements View.OnClickListener {
    final ActivityReminders reminders;

    ReminderBackListener(ActivityReminders reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onClick(View v) {

        reminders.onBackPressed();
        // Unlike onBackPressed, this applies the transition whatever the animation preference is.
        reminders.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }
}
