/*
 * Delayed runnable that tells the fragment's result listener whether the sync succeeded, that is,
 * whether the result code equals 1.
 */
package co.uk.calnolin.engageapp.core.sync;

class SyncResultNotifier implements  Runnable {
    final CmsSyncFragment fragment;
    final SyncResult result;

    SyncResultNotifier(CmsSyncFragment fragment, SyncResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.syncResultListener.onSyncComplete(result.getCode() == 1);
    }
}
