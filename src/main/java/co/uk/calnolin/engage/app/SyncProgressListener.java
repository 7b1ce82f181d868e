/*
 * Adapts the sync handler's progress callback to SyncTask. Each message is relayed through
 * publishStatus so that it reaches the UI thread.
 */
package co.uk.calnolin.engage.app;

import co.uk.calnolin.engageapp.core.sync.ProgressListener;

class SyncProgressListener implements ProgressListener {
    final SyncTask task;

    SyncProgressListener(SyncTask syncTask) {
        task = syncTask;
    }

    @Override
    public void onProgress(String message) {
        task.publishStatus(message);
    }
}
