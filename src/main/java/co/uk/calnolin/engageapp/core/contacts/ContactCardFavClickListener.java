/*
 * Toggles the shown contact's favourite flag in the database based on its current value, then has
 * the card reload the contact and relabel the button.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.view.View;

class ContactCardFavClickListener implements View.OnClickListener {

    final ActivityContactCard card;

    ContactCardFavClickListener(ActivityContactCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.contact.getFavourite() == 1) {
            card.contactRepository.removeFavourite(card.contact.getId());
        } else {
            card.contactRepository.addFavourite(card.contact.getId());
        }
        card.updateFavButton();
    }
}
