/*
 * Reads every event row whose deleted column is 0, ordered by date and then displayorder
 * ascending, and turns each row into a CalendarEvent through EventsTable.parseRows. The context's
 * application must be an EngageApplication, or the cast throws ClassCastException.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

public class EventLoader {

    public EventsTable eventsTable = new EventsTable();
    private AppDatabase database;

    public EventLoader(Context context) {
        EngageApplication application = (EngageApplication) context.getApplicationContext();
        this.database = application.getDatabase();
    }

    public ArrayList loadEvents() {
        String whereClause = String.format("%s = 0", "deleted");
        ArrayList rows = this.database.query(this.eventsTable, whereClause, null, "date, displayorder ASC", null);
        return eventsTable.parseRows(rows);
    }
}
