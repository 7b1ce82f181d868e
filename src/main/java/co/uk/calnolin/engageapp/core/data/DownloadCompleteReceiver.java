/*
 * Handles the system download-complete broadcast for a FileDownloader. It looks up the finished
 * download's row and passes its URI and status to the owner's listener.
 */
package co.uk.calnolin.engageapp.core.data;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final FileDownloader owner;

    DownloadCompleteReceiver(FileDownloader fileDownloader) {
        owner = fileDownloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Zero marks a missing id, so such a broadcast skips the lookup. The owner's file and
        // pending snapshots are refreshed before the callback, so a listener that calls
        // getFileStatus sees the finished file as present and no longer downloading.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

        // Update the existing files
        owner.listExistingFiles();
        // Load the uris of pending and running downloads
        owner.loadPendingUris();
        String downloadUri = "";
        if (downloadId != 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = owner.downloadManager.query(query);
            // No row when the download was removed before this broadcast was handled.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

            // Stays -1 when the status column is absent.
            int status = -1;
            if (statusIndex >= 0 && statusIndex < cursor.getColumnCount()) {
                status = cursor.getInt(statusIndex);
            }

            // Perform Callback
            if (owner.listener != null) {
                // The callback fires only when a listener is set and the URI column index is above
                // zero.
                if (uriIndex > 0) {
                    downloadUri = cursor.getString(uriIndex);

                    owner.listener.onStatusChanged(downloadUri, status);
                }
            }

            cursor.close();
        }
    }
}
