/*
 * Closes a dialog that the login fragment shows, whichever of the dialog's buttons is pressed.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

/**
 * A simple on-click listener that dismisses the dialog it was clicked in.
 *
 * @see android.content.DialogInterface.OnClickListener
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;

    ErrorDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same dismiss runs whichever button was pressed, since which is not checked.
        dialog.dismiss();
    }
}
