package co.uk.calnolin.engageapp.core.sync;

/**
 * Used to notify listening processes of the current operation status of a SyncManager instance.
 */
public interface SyncCallback {

    /**
     * Callback used at the start of a sync to allow UI updates just before processing takes place.
     */
    void onSyncStarted();

    /**
     * Callback used to consume progress change events.
     *
     * @param currentStep text describing the current step
     */
    void onSyncStatus(String currentStep);

    /**
     * Callback used to deliver a response to a sync request.
     *
     * @param result the result of the sync
     */
    void onSyncResult(SyncResult result);

}
