/*
 * Holds one event's ids, title, subtitle, date text and time in milliseconds. Comparison uses only
 * the time, so sorting a list of events puts earlier events first no matter their title or display
 * order.
 */
package co.uk.calnolin.engageapp.core.calendar;

/**
 * A simple class representing a calendar event
 *
 */


public class CalendarEvent implements Comparable {



    private int eventId;
    private int pageId;
    private int displayOrder;
    private String title;
    private String subtitle;
    private String dateText;
    private long timeMillis = 0;


    // Constructor


    public CalendarEvent(int eventId, String title, String subtitle, String dateText, long timeMillis) {
        this.eventId = eventId;
        this.title = title;
        this.subtitle = subtitle;
        this.dateText = dateText;
        this.timeMillis = timeMillis;
    }


    // Methods

    public int compareByTime(CalendarEvent other) {
        // compare the sign only, the difference may not fit in an int
        long difference = this.getTimeMillis() - other.getTimeMillis();
        // For example, 1000 minus 5000 gives -4000 and the result is -1; equal times give 0.
        return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
    }

    /**************************************************************************
     * Getters and setters
     *************************************************************************/

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int compareTo(Object other) {
        // The argument is cast without a check, so comparing with anything that is not a
        // CalendarEvent throws ClassCastException.
        return compareByTime((CalendarEvent) other);
    }
}
