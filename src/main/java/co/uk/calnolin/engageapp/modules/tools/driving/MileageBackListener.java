/*
 * Runs the mileage activity's normal back handling on click, then sets a push-right animation for
 * leaving the screen.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.view.View;

import co.uk.calnolin.engageapp.R;

class MileageBackListener
        implements View.OnClickListener
{
    final ActivityMileage activity;
    MileageBackListener(ActivityMileage activityMileage)
    {
        this.activity = activityMileage;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
        this.activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
