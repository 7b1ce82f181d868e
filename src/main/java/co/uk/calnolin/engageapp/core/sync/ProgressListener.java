package co.uk.calnolin.engageapp.core.sync;

/**
 * Callback interface for sync manager to report current status.
 */
public interface ProgressListener {

    /**
     * Called when the sync manager wants to update on current progress.
     *
     * @param status the current progress text
     */
    public void onProgress(String status);

}
