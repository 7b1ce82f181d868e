/*
 * Handles the back button on the ID card. It calls onBackPressed and then applies the push-right
 * transition.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class ContactCardBackListener
        implements View.OnClickListener
{
    ContactCardBackListener(ActivitytyDCardView act) {
        this.activity = act;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.onBackPressed();
        // Applied on every click, whatever the animation preference says.
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }

    final ActivitytyDCardView activity;
}
