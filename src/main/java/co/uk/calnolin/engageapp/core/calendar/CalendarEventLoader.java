/*
 * Reads the rows not marked deleted from the app's local database and turns each one into a
 * CalendarEvent through CalendarEventsTable. The context's application must be an
 * EngageApplication, because the constructor casts to that type to get the database.
 */
package co.uk.calnolin.engageapp.core.calendar;

import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

/**
 * Loads events from the app's local database for use in the calendar display.
 *
 */
public class CalendarEventLoader {

    private AppDatabase database;
    public CalendarEventsTable table = new CalendarEventsTable();


    public CalendarEventLoader(Context context) {
        database = ((EngageApplication) context.getApplicationContext()).getDatabase();
    }


    public ArrayList loadEvents() {
        String selection = String.format("%s = 0", "deleted");
        // Sorts by date ascending (the SQL default) and then by display order ascending.
        ArrayList rows = database.query(table, selection, null, CalendarEventsTable.COL_DATE + ", " + CalendarEventsTable.COL_DISPLAY_ORDER + " ASC", null);
        return table.parseRows(rows);
    }
}
