/*
 * Callback that a host implements to receive the id of the chosen contact.
 */
package co.uk.calnolin.engage.app;

public interface ContactSelectedListener {

    public void onContactSelected(int contactId);

}
