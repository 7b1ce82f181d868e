/*
 * AsyncTask that processes a sync reply. doInBackground gives the JSON to the manager's dataSource
 * on a worker thread. Status messages go through publishStatus and onProgressUpdate to the
 * manager's listener. onPostExecute clears manager.syncing and reports the SyncResult. Because the
 * type is raw, each typed method is reached through a cast in the matching override.
 */
package co.uk.calnolin.engage.app;

import android.os.AsyncTask;

import co.uk.calnolin.engageapp.core.sync.SyncResult;

import org.json.JSONObject;

class SyncTask extends AsyncTask {
    final SyncManager manager;

    SyncTask(SyncManager manager) {
        this.manager = manager;
    }

    protected SyncResult syncInBackground(JSONObject... jsonData) {
        String resultString = "Bad response from server, please try again later";
        int result_code = 0;

        // If there is no reply, or its first element is null, the result keeps code 0 and the
        // bad-response message.
        if (null != jsonData && jsonData[0] != null) {
            SyncProgressListener progressListener = new SyncProgressListener(this);
            String result = manager.dataSource.handleResponse(jsonData[0], progressListener);
            // Any result containing "Error" counts as a failure. Anything else gives code 1 and
            // "Sync Successful".
            if (!result.contains("Error")) {
                result_code = 1;
                resultString = "Sync Successful";
            } else {
                resultString = "Bad response from server, please try again later";
            }
        }

        return new SyncResult(result_code, resultString);
    }

    /**
     * This runs on the UI thread. Releasing the lock here lets a new requestSync start once the
     * result is delivered.
     */
    protected void handleResult(SyncResult result) {
        super.onPostExecute(result);
        //Unlock Sync Activities
        manager.syncing = false;
        //Fire callback
        if (manager.listener != null) {
            manager.listener.onSyncResult(result);
        }

    }

    /**
     * This runs on the UI thread after publishStatus and forwards the message to the manager's
     * listener.
     */
    protected void handleProgress(String... progress) {
        super.onProgressUpdate(progress);
        if (manager.listener != null) {
            manager.listener.onSyncStatus(progress[0]);
        }
    }

    // Lets the progress listener report a status message from the background thread
    void publishStatus(String status) {
        publishProgress(new String[]{status});
    }

    @Override
    protected Object doInBackground(Object[] paramsObject) {
        // This cast holds because runSyncTask passes a JSONObject[] as the whole varargs array.
        JSONObject[] params = (JSONObject[]) paramsObject;
        return syncInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        SyncResult syncResult = (SyncResult) result;
        handleResult(syncResult);
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        // publishStatus is the only caller of publishProgress, and it passes a String[], so this
        // cast holds.
        String[] progressString = (String[]) progress;
        handleProgress(progressString);
    }
}
