package co.uk.calnolin.engageapp.core.calendar;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * The table/view of events in the app's local database.
 *
 */
public class CalendarEventsTable extends DbTable {

    public static final String COL_TITLE = "title";
    public static final String COL_SUBTITLE = "subtitle";
    public static final String COL_DATE = "date";	public static final String COL_PAGE_ID = "pageid";
    public static final String COL_DISPLAY_ORDER = "displayorder";
    public static final String COL_DAY = "date_day";
    public static final String COL_MONTH = "date_month";
    public static final String COL_YEAR = "date_year";

    // constructor
    public CalendarEventsTable() {
        super("events");

        // Maps each column name to its SQL type name.
        HashMap<String, String> columns = new HashMap<>();
        columns.put(COL_TITLE, "text");        columns.put(COL_SUBTITLE, "text");
        columns.put(COL_DATE, "num");
        columns.put(COL_DAY, "num");
        columns.put(COL_MONTH, "num");
        columns.put(COL_YEAR, "num");
        columns.put(COL_PAGE_ID, "num");
        columns.put(COL_DISPLAY_ORDER, "num");

        setColumns(columns);
    }

    @Override
    public Object parseRow(ContentValues row) {
        return toCalendarEvent(row);
    }	public CalendarEvent toCalendarEvent(ContentValues row) {
        // Reads the keys date_year, date_month, date_day, "id", "title" and "subtitle". A missing
        // numeric value comes back as null and throws NullPointerException when unboxed.
        int year = row.getAsInteger(COL_YEAR);
        int month = row.getAsInteger(COL_MONTH);
        int day = row.getAsInteger(COL_DAY);
        // No zero padding: month 3 and day 7 give "-3-7".
        String dateText = year + "-" + month + "-" + day;
        long timeMillis = 0;
        // GregorianCalendar treats month as zero-based, so the stored 1-12 month is lowered by one.
        // The time is local midnight in the default time zone.
        GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
        try {
            // If this throws, timeMillis stays 0.
            timeMillis = cal.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        CalendarEvent event = new CalendarEvent(row.getAsInteger("id"), row.getAsString("title"), row.getAsString("subtitle"), dateText, timeMillis);
        event.setPageId(ContentValuesReader.getInt(row, CalendarEventsTable.COL_PAGE_ID, -1));
        event.setDisplayOrder(ContentValuesReader.getInt(row, CalendarEventsTable.COL_DISPLAY_ORDER, 0));

        return event;
    }
}
