/*
 * Callback that a host implements to receive the typed, non-empty message text.
 */
package co.uk.calnolin.engage.app;

public interface MessageSendListener {
    public void onMessageReady(String message);
}
