/*
 * Delayed task that OneStopSyncFragment posts after a sync result; it reads the fragment's
 * syncListener when it runs and passes it a success boolean computed from the result code.
 */
package co.uk.calnolin.engage.app;

import co.uk.calnolin.engageapp.core.sync.SyncResult;

class SyncResultRunnable implements Runnable {

    final SyncResult result;
    final OneStopSyncFragment fragment;

    SyncResultRunnable(OneStopSyncFragment fragment, SyncResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // result code 1 means the sync succeeded
        fragment.syncListener.onSyncComplete(result.getCode() == 1);
    }
}
