/*
 * SQLiteOpenHelper for the database file named "data", creating the expenses, mileage and
 * reminders tables when that file is first made at the version from ToolsDatabase.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class ToolsDatabaseHelper extends SQLiteOpenHelper {

    ToolsDatabaseHelper(Context context) {
        super(context, "data", null, ToolsDatabase.databaseVersion);
    }

    /**
     * Runs only when the database file does not exist yet; schema changes on an existing file need
     * a version bump.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table has an autoincrement _id, which the mappers read back and the delete-by-id
        // methods match on.
        final String createExpenses = "create table expenses (_id integer primary key autoincrement, date long, type text not null, description text not null, cost float );";
        Log.d("CRO_DB_TOOLS","Creating Table "+createExpenses);
        db.execSQL(createExpenses);

        // Coordinates and distance may be null, while the date, both addresses and the purpose
        // must be present.
        final String createMileage = "create table mileage (_id integer primary key autoincrement, date text not null, adr_from text not null, adr_to text not null, lat_from float, lon_from float, lat_to float, lon_to float, purpose text not null, meters num );";
        Log.d("CRO_DB_TOOLS","Creating Table "+createMileage);
        db.execSQL(createMileage);

        final String createReminders = "create table reminders (_id integer primary key autoincrement, time long, description text not null, request_code int );";
        Log.d("CRO_DB_TOOLS","Creating Table "+createReminders);
        db.execSQL(createReminders);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
