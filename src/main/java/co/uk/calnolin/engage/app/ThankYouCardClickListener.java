/*
 * Callback that a host implements to open a card, given the sender's full name and the message.
 */
package co.uk.calnolin.engage.app;

public interface ThankYouCardClickListener {

    public void onCardClicked(String name, String message);

}
