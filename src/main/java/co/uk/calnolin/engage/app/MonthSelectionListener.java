/*
 * Implemented by the activity that hosts AwardMonthsFragment; it receives the tapped category's
 * title and id.
 */
package co.uk.calnolin.engage.app;

public interface MonthSelectionListener {

    public void onMonthSelected(String name, int id);
}
