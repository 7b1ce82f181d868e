/*
 * Runs the parking activity's normal back handling on click, then sets a push-right animation for
 * leaving the screen.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.view.View;

import co.uk.calnolin.engageapp.R;

class ParkingBackListener
        implements View.OnClickListener
{
    final ActivityParking activity;
    ParkingBackListener(ActivityParking activityParking)
    {
        this.activity = activityParking;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
        this.activity.overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
    }
}
