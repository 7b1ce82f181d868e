/*
 * Toggles the shown contact's favourite flag in the database on each click, choosing add or remove
 * from the card's current contact. It then asks the card to reload the contact and relabel the
 * button.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.view.View;

class ContactCardFavButtonListener implements View.OnClickListener {
    final ActivityContactCard card;

    ContactCardFavButtonListener(ActivityContactCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v)  {

        if (this.card.contact.getFavourite() == 1) {
            this.card.repository.removeFavourite(this.card.contact.getId());
        } else {
            this.card.repository.addFavourite(this.card.contact.getId());
        }
        this.card.updateFavButton();
    }
}
