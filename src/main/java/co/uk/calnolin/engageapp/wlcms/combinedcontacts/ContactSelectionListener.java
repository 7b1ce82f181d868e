/*
 * Callback that receives the contact node chosen by the user.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

public interface ContactSelectionListener {
    void onContactSelected(final ContactNode contact);
}
