/*
 * Reads every location row from the application's AppDatabase, ordered by pagetitle ascending, and
 * turns them into Location objects through LocationTable.parseRows.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

/**
 * Reads locations from the application's database.
 */
public class LocationRepository {

    private AppDatabase database;
    private LocationTable query = new LocationTable();

    public LocationRepository(Context context){
        // The context's application must be an EngageApplication, or this cast throws.
        database = ((EngageApplication)context.getApplicationContext()).getDatabase();
    }

    public ArrayList loadLocations(){
        ArrayList rows = database.query(query, null, null, "pagetitle ASC",  null);
        return query.parseRows(rows);
    }
}
