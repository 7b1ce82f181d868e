/*
 * Holds one calendar entry built by EventsTable and orders entries by timestamp, so sorting a list
 * puts the earliest first. Equal timestamps compare as 0, so displayOrder plays no part in the
 * ordering. compareTo casts its argument, so sorting a list holding other types throws
 * ClassCastException.
 */
package co.uk.calnolin.engageapp.modules.calendar;

public class CalendarEvent implements Comparable {

    /**
     * Milliseconds of local midnight on the event's day; stays 0 if EventsTable caught an
     * exception while computing it.
     */
    private long timestamp = 0;

    private int pageId;
    private String title;
    private String subtitle;
    private String dateText;
    private int id;
    private int displayOrder;

    public CalendarEvent(int id, String title, String description, String dateText, long timestamp) {
        this.id = id;
        this.title = title;
        this.subtitle = description;
        this.dateText = dateText;
        this.timestamp = timestamp;
    }

    public int compareTimestamps(CalendarEvent other) {
        // compare without casting the difference, which overflows an int
        if (getTimestamp() < other.getTimestamp()) {
            return -1;
        }
        return getTimestamp() > other.getTimestamp() ? 1 : 0;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setDisplayOrder(int order) {
        displayOrder = order;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int page) {
        pageId = page;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int compareTo(Object other) {
        return compareTimestamps((CalendarEvent) other);
    }

    public String getSubtitle() {
        return subtitle;
    }
}
