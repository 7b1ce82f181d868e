/*
 * Handles the back button on ActivityCombinedContacts. It runs the activity's own back handling
 * and then sets the push-right transition.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class CombinedContactsBackListener
        implements View.OnClickListener
{
    CombinedContactsBackListener(ActivityCombinedContacts paramActivityCombinedContacts)
    {
        this.activity = paramActivityCombinedContacts;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.onBackPressed();
        // Unlike the preference check in the other screens' onBackPressed, this override is
        // applied on every click.
        activity.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
    }


    final ActivityCombinedContacts activity;
}
