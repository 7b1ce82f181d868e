/*
 * Positive-button handler for the download prompt: it queues the URL with the page's file manager,
 * then closes the dialog.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;
import android.util.Log;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadWebViewClient owner;
    final String fileUrl;

    DownloadConfirmListener(DownloadWebViewClient owner, String fileUrl) {
        this.owner = owner;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fileUrl != null) {
            // Logs the value returned by enqueueDownload.
            Log.d("downloadId: ", "" + this.owner.pageView.fileManager.enqueueDownload(this.fileUrl));
        } else {
            Log.d("ROBIN", "file is null");
        }
        // Runs whether or not a URL was present.
        dialog.dismiss();
    }
}
