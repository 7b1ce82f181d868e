/*
 * Closes the calendar screen through the activity's onBackPressed, then applies the push-right
 * transition whatever the animation preference says.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class BackButtonListener implements View.OnClickListener {
    final ActivityCalendars activity;

    BackButtonListener(ActivityCalendars activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }
}
