package co.uk.calnolin.engageapp.core;

/**
 * A listener interface used to receive status updates.
 */
public interface LoginStatusListener {
    /**
     * Shows a status text.
     *
     * @param status the status text
     */
    void showStatus(String status);

    /**
     * Signals the end of the updates; no status text is passed.
     */
    void onFinished();

}
