/*
 * Implemented by the activity that hosts AwardNamesFragment; it receives the tapped award's id.
 */
package co.uk.calnolin.engage.app;

public interface NameSelectionListener {

    public void onNameSelected(int i);
}
