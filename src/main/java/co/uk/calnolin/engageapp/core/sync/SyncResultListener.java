/*
 * Receives whether a finished sync succeeded, after the fragment's delayed notification.
 */
package co.uk.calnolin.engageapp.core.sync;

public interface SyncResultListener {
    void onSyncComplete(boolean success);
}
