/*
 * Opens one social link from the ID card in ActivityPageView. The link's URL is passed as the
 * "url" extra, and the clicked view's context is used to start it.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Intent;
import android.view.View;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

class ContactCardLinkListener
        implements View.OnClickListener {
    ContactCardLinkListener(ActivitytyDCardView act, ContactLink l) {
        this.activity = act;
        this.link = l;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the clicked view, not from the stored activity.
        Intent i = new Intent(view.getContext(), ActivityPageView.class);
        i.putExtra("url", this.link.getUrl());
        view.getContext().startActivity(i);
    }

    final ContactLink link;
    final ActivitytyDCardView activity;
}
