/*
 * Dialog button handler that only closes its own dialog; FileDownloader uses it for its storage
 * alert.
 */
package co.uk.calnolin.engageapp.core.data;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FileDownloader owner;

    DismissClickListener(FileDownloader fileDownloader) {
        owner = fileDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
