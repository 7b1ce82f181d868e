/*
 * Click handler for ActivityAwards that performs the back action and sets a push-right slide
 * animation for the screen change.
 */
package co.uk.calnolin.engage.app;

import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class AwardsBackListener implements View.OnClickListener {
    final ActivityAwards activity;

    AwardsBackListener(ActivityAwards activityAwards) {
        activity = activityAwards;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        // This runs after onBackPressed, so the slide applies to the transition that the back
        // action starts.
        activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
