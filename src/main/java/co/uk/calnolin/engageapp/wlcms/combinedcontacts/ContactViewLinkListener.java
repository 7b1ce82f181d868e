/*
 * Opens a contact's social link in ActivityPageView. The link's URL is passed as the "url" extra.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Intent;
import android.view.View;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

class ContactViewLinkListener
        implements View.OnClickListener {
    ContactViewLinkListener(ActivityCContactView paramActivityCContactView, ContactLink paramContactLink) {
        this.contactView = paramActivityCContactView;
        this.link = paramContactLink;
    }

    @Override
    public void onClick(View paramView) {
        // Uses the clicked view's context to build and start the intent, not the stored contact
        // view.
        Intent i = new Intent(paramView.getContext(), ActivityPageView.class);
        i.putExtra("url", this.link.getUrl());
        paramView.getContext().startActivity(i);
    }

    final ContactLink link;
    final ActivityCContactView contactView;
}
