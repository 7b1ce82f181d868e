/*
 * Handles the notification list's back button by calling the activity's onBackPressed and then
 * applying the slide-right transition every time, whatever the animation preference.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class BackButtonListener implements View.OnClickListener {

    final ActivityNotificationList activity;

    BackButtonListener(ActivityNotificationList activityNotificationList) {
        this.activity = activityNotificationList;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }
}
