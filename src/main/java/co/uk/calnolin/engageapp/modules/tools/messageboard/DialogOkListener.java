/*
 * Ok-button handler for alerts shown by MessageBoardClient.showMessage. It takes no action, so
 * pressing Ok only dismisses the dialog.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final MessageBoardClient client;

    DialogOkListener(MessageBoardClient messageboardclient) {
        client = messageboardclient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
