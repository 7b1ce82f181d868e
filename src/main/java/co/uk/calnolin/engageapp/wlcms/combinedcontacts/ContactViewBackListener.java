/*
 * Handles the back button on ActivityCContactView. It calls the screen's back handling and then
 * sets the push-right transition.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

import co.uk.calnolin.engageapp.resources.Anim;

class ContactViewBackListener
implements View.OnClickListener
{
    ContactViewBackListener(ActivityCContactView paramActivityCContactView)
    {
        this.contactView = paramActivityCContactView;
    }

    @Override
    public void onClick(View paramView)
    {
        this.contactView.onBackPressed();
        // Applied on every click, after the back handling.
        contactView.overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);

    }

    final ActivityCContactView contactView;
}
