/*
 * Positive-button handler for the send dialog. It hands the contact id from the fragment's spinner
 * to the fragment's host callback.
 */
package co.uk.calnolin.engage.app;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {
    final SelectContactFragment fragment;

    ConfirmSendListener(SelectContactFragment selectContactFragment) {
        fragment = selectContactFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // getSelectedContactId reads the spinner position as an index into contacts, so the
        // spinner must be showing the name list here.
        fragment.callback.onContactSelected(fragment.getSelectedContactId());
    }
}
