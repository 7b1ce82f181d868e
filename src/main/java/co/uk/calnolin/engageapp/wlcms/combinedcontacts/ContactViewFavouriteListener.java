/*
 * Toggles the shown contact's favourite state when tapped. It writes through the activity's
 * contactLoader, mirrors the change on the contact object and then refreshes the button.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

class ContactViewFavouriteListener implements View.OnClickListener
{
    ContactViewFavouriteListener(ActivityCContactView paramActivityCContactView)
    {
        this.contactView = paramActivityCContactView;
    }

    @Override
    public void onClick(View paramView)
    {
        // Reads the activity's fields directly, so the contact and the loader must already be set
        // before the first tap.
        if (this.contactView.contact.isFavourite()) {
            this.contactView.contactLoader.removeFavourite(this.contactView.contact.getContactId());
            this.contactView.contact.setFavourite(false);
        } else {
            this.contactView.contactLoader.addFavourite(this.contactView.contact.getContactId());
            this.contactView.contact.setFavourite(true);
        }
        // Runs after the flag changes, so the button shows the new state.
        this.contactView.updateFavouriteButton();
    }

    final ActivityCContactView contactView;
}
