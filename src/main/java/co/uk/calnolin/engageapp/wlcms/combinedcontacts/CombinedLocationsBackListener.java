/*
 * Handles the back button on the location list. It runs onBackPressed and then applies the
 * push-right transition.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class CombinedLocationsBackListener
        implements View.OnClickListener
{
    CombinedLocationsBackListener(ActivityCombinedLocations paramActivityCombinedLocations)
    {
        this.activity = paramActivityCombinedLocations;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.onBackPressed();
        // Applied even when the animation preference is off, which onBackPressed alone would skip.
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }

    final ActivityCombinedLocations activity;
}
