/*
 * Runs the response handler on a background thread and turns its returned text into a SyncResult.
 * Progress texts and the final result are relayed to the manager's listener on the UI thread. When
 * the task finishes it clears the manager's in-progress flag, which lets the next requestSync
 * proceed.
 */
package co.uk.calnolin.engageapp.core.sync;

import android.os.AsyncTask;

import org.json.JSONObject;

class ContentSyncTask extends AsyncTask<JSONObject, String, SyncResult> {
    final DownloadAllSyncManager manager;

    ContentSyncTask(DownloadAllSyncManager manager) {
        this.manager = manager;
    }

    @Override
    protected SyncResult doInBackground(JSONObject[] responses) {
        int code = 0;
        String message = "Bad response from server, please try again later";

        // The code stays 0 with the bad-response message unless a non-null response is handled and
        // the handler's text lacks "Error".
        if (responses != null && responses[0] != null) {
            ProgressListener listener = new TaskProgressListener(this);
            String msg = manager.responseHandler.handleResponse(responses[0], listener);
            if (!msg.contains("Error")) {
                code = 1;
                message = "Sync Successful";
            }
        }
        return new SyncResult(code, message);
    }

    @Override
    protected void onPostExecute(SyncResult result) {
        super.onPostExecute(result);
        manager.syncInProgress = false;
        if (manager.listener != null) {
            manager.listener.onSyncResult(result);
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        if (manager.listener != null) {
            manager.listener.onSyncStatus(progress[0]);
        }
    }

    // Gives other classes of this package access to the protected publishProgress.
    void postProgress(String status) {
        publishProgress(status);
    }

}
