/*
 * Forwards each progress text to the task's publishProgress so that it reaches the UI thread.
 */
package co.uk.calnolin.engageapp.core.sync;

class TaskProgressListener implements ProgressListener {
    final ContentSyncTask task;

    TaskProgressListener(ContentSyncTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(String status) {
        task.postProgress(status);
    }
}
