/*
 * Wraps the app's SQLite database holding three tables: mileage trips, reminders and expenses.
 * open must run before any other method, since it creates the helper and the writable connection
 * they all use, and close releases it through the helper. Reads go through query, which turns each
 * row into ContentValues of text that the mapper classes convert into MileageTrip, ReminderItem
 * and ExpenseRecord objects. Inserts map objects back to column values, and the two export methods
 * write the mileage or expense list as a dated CSV file under the app's folder on external
 * storage.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.TimeZone;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.modules.tools.driving.MileageTrip;
import hirondelle.date4j.DateTime;

public class ToolsDatabase {

    /**
     * Passed to the helper as the schema version; raising it makes SQLiteOpenHelper call onUpgrade
     * on an existing database.
     */
    static int databaseVersion = 1;

    private ToolsDatabaseHelper helper;
    private SQLiteDatabase database;
    private Context context;

    public ToolsDatabase(Context context) {
        this.context = context;
    }

    /**
     * Returns this so open can be chained onto construction; each call makes a new helper and
     * fetches the writable connection from it.
     */
    public ToolsDatabase open() {
        helper = new ToolsDatabaseHelper(context);
        this.database = helper.getWritableDatabase();
        return this;
    }

    public long insertMileage(MileageTrip record) {
        // Zero is returned when either location is missing, while a failed insert returns -1, so
        // callers can see two different no-row values.
        long rowId = 0;
        if(record.getStartLocation()!=null && record.getEndLocation()!=null) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("date", record.getDate());
            contentValues.put("adr_from", record.getOrigin());
            contentValues.put("adr_to", record.getDestination());
            contentValues.put("lat_from", record.getStartLocation().getLatitude());
            contentValues.put("lon_from", record.getStartLocation().getLongitude());
            contentValues.put("lat_to", record.getEndLocation().getLatitude());
            contentValues.put("lon_to", record.getEndLocation().getLongitude());
            contentValues.put("purpose", record.getPurpose());
            contentValues.put("meters", record.getDistance());
            rowId = database.insert("mileage", null, contentValues);
        }
        return rowId;
    }


    public long insertReminder(ReminderItem item) {
        final ContentValues values = new ContentValues();
        values.put("time", item.getTime());
        values.put("description", item.getDescription());
        values.put("request_code", item.getRequestCode());
        // Returns the new row id, or -1 if the insert failed.
        return database.insert("reminders", null, values);
    }

    /**
     * Stores the amount in the cost column and the given time in the date column; returns the new
     * row id or -1.
     */
    public Long insertExpense(float amount, String description, String type, long time) {
        ContentValues values = new ContentValues();
        values.put("cost", amount);
        values.put("description", description);
        values.put("type", type);
        values.put("date", time);
        return database.insert("expenses", null, values);
    }

    public ArrayList<ReminderItem> getReminders() {
        // Sorted by time ascending, so the earliest reminder comes first.
        final ArrayList<ContentValues> values = query("reminders", null, null, "time asc", null);
        final ArrayList<ReminderItem> items = new ArrayList<>();
        for(ContentValues reminderValues : values) {
            items.add(ReminderMapper.fromValues(reminderValues));
        }
        return items;
    }

    public void deleteReminder(int requestCode) {
        // Removes every row with this request code, so duplicate rows for one code all go at once.
        database.execSQL("DELETE FROM reminders WHERE request_code = '" + requestCode + "'");
    }

    public ArrayList<MileageTrip> getMileageRecords() {
        // No sort order is given, so rows come back in whatever order SQLite returns them.
        final ArrayList<ContentValues> records = query("mileage", null, null, null, null);
        final ArrayList<MileageTrip> mileageRecords = new ArrayList<>();
        for(ContentValues mileageRecordValues : records) {
            mileageRecords.add(MileageMapper.fromValues(mileageRecordValues));
        }
        return mileageRecords;
    }
    public ArrayList<ExpenseRecord> getExpenses() {
        // Newest expenses first, by the date column descending.
        final ArrayList<ContentValues> records = query("expenses", null, null, "date desc", null);
        final ArrayList<ExpenseRecord> expenseRecords = new ArrayList<>();
        for(ContentValues expenseValues : records) {
            expenseRecords.add(ExpenseMapper.fromValues(expenseValues));
        }
        return expenseRecords;
    }


    public void deleteMileage(String id) {
        // The id is bound as a parameter; an id that matches no row deletes nothing.
        database.execSQL("DELETE FROM mileage WHERE _id = ?;", new Object[]{id});
    }

    public void deleteExpense(String id) {
        database.execSQL("DELETE FROM expenses WHERE _id = ?;", new Object[]{id});
    }

    public void clearMileage() {
        // Empties the table but keeps the autoincrement counter, so later rows still get higher
        // ids than any deleted one.
        database.execSQL("DELETE FROM mileage");
    }

    public void clearExpenses() {
        database.execSQL("DELETE FROM expenses");
    }

    public File exportMileageCsv() {
        final ArrayList<MileageTrip> records = getMileageRecords();
        File file = null;
        try {
            File extDir = Environment.getExternalStorageDirectory();
            final String appFolder = AppRegistry.getInstance().getSettings().getFilesFolder();
            final String appPath = extDir.getAbsolutePath() + "/" + appFolder;
            // If external storage cannot be written, no file is created and null is returned.
            if (extDir.canWrite()) {
                File directory = new File(appPath + "/Mileage");
                // Creates the Mileage folder and any missing parents; an existing folder is left
                // as it is.
                directory.mkdirs();
                // Named Mileage-DD-MM-YYYY.csv from today's date in the default time zone, so a
                // second export on the same day overwrites the first.
                file = new File(directory,
                        "Mileage-" + DateTime.today(TimeZone.getDefault()).format("DD-MM-YYYY") + ".csv");
                FileOutputStream fileOut = new FileOutputStream(file);
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fileOut));
                // Header row first, then one row per trip, each ended by the platform line
                // separator.
                out.write(MileageTrip.csvHeader());
                out.newLine();
                for (MileageTrip record : records) {
                    out.write(record.toCsvRow());
                    out.newLine();
                }
                out.close();
            }
        } catch (Exception exception) {
            // Failures are only logged; file is assigned before the stream opens, so a non-null
            // result does not by itself show that writing finished.
            Log.e("CRO_DB_TOOLS", "Error Writing File " + exception.getMessage());
        }

        return file;
    }

    /**
     * Follows the same steps as the mileage export, writing Expenses-DD-MM-YYYY.csv into an
     * Expenses folder, newest expense first.
     */
    public File exportExpensesCsv() {
        final ArrayList<ExpenseRecord> records = getExpenses();
        File file = null;
        try {
            File extDir = Environment.getExternalStorageDirectory();
            final String appFolder = AppRegistry.getInstance().getSettings().getFilesFolder();
            final String appPath = extDir.getAbsolutePath() + "/" + appFolder;
            if (extDir.canWrite()) {
                File directory = new File(appPath + "/Expenses");
                directory.mkdirs();
                file = new File(directory,
                        "Expenses-" + DateTime.today(TimeZone.getDefault()).format("DD-MM-YYYY") + ".csv");
                FileOutputStream fileOut = new FileOutputStream(file);
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fileOut));
                out.write(ExpenseRecord.csvHeader());
                out.newLine();
                for (ExpenseRecord record : records) {
                    out.write(record.toCsvRow());
                    out.newLine();
                }
                out.close();
            }
        } catch (Exception exception) {
            Log.e("CRO_DB_TOOLS", "Error Writing File " + exception.getMessage());
        }

        return file;
    }


    // Reads every row of the result into ContentValues holding the column values as strings.
    public ArrayList query(String database_table, String whereClause,
                           String[] WhereArgs, String sortOrder, String[] columns) {

        // A raw list of ContentValues; callers cast each entry as they read it.
        final ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {

            // Null columns selects every column; the two nulls skip grouping and having.
            cursor = database.query(database_table, columns, whereClause, WhereArgs, null,
                    null, sortOrder);

            // On an empty result the cursor already counts as after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContentValues row = new ContentValues();
                for (int index = 0; index < cursor.getColumnCount(); index++) {
                    // Each value is read with getString, so a cost of 12.5 arrives as the text
                    // "12.5" and the mappers convert it back.
                    row.put(cursor.getColumnName(index), cursor.getString(index));
                }
                list.add(row);
                cursor.moveToNext();
            }
        } catch (Exception exception) {
            // On an error the stack trace is printed and the rows read so far are returned.
            exception.printStackTrace();

        } finally {
            // Closed in finally so the cursor is released whether or not the read failed.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    public void close() {
        // Closing the helper closes the connection opened in open; open must run again before
        // further calls.
        helper.close();
    }
}
