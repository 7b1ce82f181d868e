/*
 * Declares the events table's columns and converts one stored row into a CalendarEvent. The day,
 * month and year columns become a local-midnight timestamp, and pageid and displayorder are read
 * with defaults of -1 and 0.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class EventsTable extends DbTable {

    public EventsTable() {
        super("events");

        HashMap<String, String> columns = new HashMap<String, String>();

        columns.put("title", "text");
        columns.put("subtitle", "text");
        columns.put("date", "num");
        columns.put("date_day", "num");
        columns.put("date_month", "num");
        columns.put("date_year", "num");
        columns.put("pageid", "num");
        columns.put("displayorder", "num");

        this.setColumns(columns);
    }

    public CalendarEvent parseEvent(ContentValues values) {
        int year = values.getAsInteger("date_year");
        int month = values.getAsInteger("date_month");
        // These three columns and id are unboxed from Integer, so a null value throws
        // NullPointerException.
        int day = values.getAsInteger("date_day");
        // No zero padding is applied; for example, month 3 and day 5 end in "-3-5".
        String dateText = year + "-" + month + "-" + day;
        long timestamp = 0;

        // The stored month is 1-based and GregorianCalendar's is 0-based. For example, 3 becomes 2
        // and 13 becomes 0, while 0 gives -1, which the lenient calendar rolls back into December
        // of the previous year.
        GregorianCalendar calendar = new GregorianCalendar(year, (month - 1) % 12, day);

        try {
            timestamp = calendar.getTimeInMillis();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }



        CalendarEvent event = new CalendarEvent(
                values.getAsInteger("id"),
                values.getAsString("title"),
                values.getAsString("subtitle"),
                dateText,
                timestamp
        );
        event.setPageId(ContentValuesReader.getInt(values, "pageid", -1));
        event.setDisplayOrder(ContentValuesReader.getInt(values, "displayorder", 0));

        return event;
    }

    @Override
    public Object parseRow(ContentValues values) {
        return parseEvent(values);
    }
}
