/*
 * Wraps one SQLCipher-encrypted SQLite database that stores a list of DbTable tables, each of
 * which has id, deleted and updated columns. save and saveAll clean each row and then update,
 * delete or insert it by id. query and rawQuery read rows back, and getLastUpdatedAll returns the
 * newest updated value across all tables. The table list and the initialized flag are static, so
 * every instance shares them: the first instance loads the native libraries and opens the
 * database, and later ones open it lazily through getDatabase. When the version passed to super is
 * above the stored version, onUpgrade drops and recreates every table, and stored rows are lost.
 */
package co.uk.calnolin.engageapp.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.modules.calendar.EventsTable;
import co.uk.calnolin.engageapp.modules.contacts.ContactTable;
import co.uk.calnolin.engageapp.modules.locations.LocationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Null until setTables or getTables fills it; shared by every instance.
     */
    protected static ArrayList tables;
    protected static String dbPassword = "DATABASE_PASSWORD_PLACEHOLDER";
    private SQLiteDatabase database;
    /**
     * Static, so only the first AppDatabase created runs the setup in the constructor.
     */
    protected static boolean initialized = false;

    public AppDatabase(Context context) {
        // SQLiteOpenHelper calls onCreate for a new file, and onUpgrade when the stored version is
        // below 4.
        super(context, "EmployeeEngage.db", null, 4);

        if (!initialized) {
            // The native libraries must be loaded before any database call.
            SQLiteDatabase.loadLibs(context);
            // Opening the database here also runs onCreate or onUpgrade when they are due.
            database = this.getWritableDatabase(dbPassword);
            initialized = true;
        }
    }

    private SQLiteDatabase getDatabase() {
        // Instances created after the first start without a handle and open one on first use.
        if (this.database == null) {
            this.database = this.getWritableDatabase(dbPassword);
        }

        return this.database;
    }

    private boolean rowExists(SQLiteDatabase database, DbTable table, String id) {
        // Only whether a row matches matters, so a constant is selected and the id is bound as a
        // parameter.
        String sql = "select 1 from " + table.getTableName() + " where id = ?";
        Cursor cursor = null;

        boolean exists;
        try {
            cursor = database.rawQuery(sql, new String[]{id});
            int count = cursor.getCount();
            exists = count > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return exists;
    }

    /**
     * Writes one row by id and changes the given row in place. It returns the number of updated
     * rows for an update or the new row id for an insert. It returns 0 for a delete, a failed
     * insert, a deleted row that isn't stored, or a row whose values are all null. Example: {id
     * "7", title "null", deleted "1"} gets title set to NULL; if id 7 exists that row is deleted,
     * otherwise nothing is written.
     */
    private long saveRow(SQLiteDatabase database, DbTable table, ContentValues row) {
        long lastId = 0L;
        int count = row.size();
        int nullCount = 0;
        Iterator keyIterator = row.keySet().iterator();

        // Values that are null or whose text is "null" in any case become SQL NULL. If every value
        // is such, nothing is written and 0 is returned. Replacing a value doesn't change the key
        // set, so the iterator stays valid.
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            if (row.getAsString(key) == null || row.getAsString(key).equalsIgnoreCase("null")) {
                row.put(key, (String) null);
                ++nullCount;
                // The check sits inside the loop, so a row with no keys never returns here and
                // goes on to be saved.
                if (nullCount == count) {
                    return lastId;
                }
            }
        }

        boolean deleted = false;
        if (row.containsKey("deleted")) {
            // Any nonzero deleted value means the row should be removed; a NULL one keeps it.
            deleted = row.getAsInteger("deleted") != null && row.getAsInteger("deleted") != 0;
        }

        boolean stored = false;
        // Without an id, or with a NULL one, the row is never matched, so it is always inserted.
        if (row.getAsString("id") != null) {
            stored = this.rowExists(database, table, row.getAsString("id"));
        }

        String where;
        if (stored) {
            where = row.getAsString("id");
            if (!deleted) {
                // update returns how many rows matched, normally 1 because id is UNIQUE.
                lastId = (long) database.update(table.getTableName(), row, "id = ?", new String[]{where});
            } else {
                database.delete(table.getTableName(), "id = ?", new String[]{where});
            }
        } else if (!deleted) {
            try {
                // On success this is the new row id; on failure the error is logged and lastId
                // stays 0.
                lastId = database.insertOrThrow(table.getTableName(), (String) null, row);
            } catch (SQLException e) {
                Log.e("SHARED_DB", "Error inserting row: " + e.getMessage());
                e.printStackTrace();
            }
        }

        return lastId;
    }

    /**
     * Returns a copy of row without the keys that aren't table columns, and leaves the caller's
     * row unchanged. Example: {id, title, colour} checked against {id, title, deleted, updated}
     * gives {id, title}.
     */
    private ContentValues filterColumns(ContentValues row, Set validColumns) {
        ContentValues validRow = new ContentValues(row);
        Iterator keyIterator = row.keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            if (!validColumns.contains(key)) {
                validRow.remove(key);
            }
        }

        return validRow;
    }

    public static void setTables(ArrayList dbTables) {
        // Replaces the shared list for every instance; it changes table creation only if set
        // before onCreate or onUpgrade runs.
        tables = dbTables;
    }

    private ArrayList getTables() {
        // Default set of six tables, used when setTables hasn't supplied a list.
        if (tables == null) {
            tables = new ArrayList();
            tables.add(new CategoryTable());
            tables.add(new PageTable());
            tables.add(new EventsTable());
            tables.add(new ContactTable());
            tables.add(new LocationTable());
            tables.add(new UserTable());
        }

        return tables;
    }

    /**
     * Returns the largest updated value over all tables, or 0 when none is found. The loop's
     * update clause runs after each body, so each table is queried exactly once. Example: tables
     * whose newest values are 100 and 250 give 250.
     */
    public long getLastUpdatedAll() {
        long timestamp = 0L;

        DbTable table;
        for (Iterator iterator = this.getTables().iterator(); iterator.hasNext(); timestamp = Math.max(timestamp, this.queryLastUpdated(table))) {
            table = (DbTable) iterator.next();
        }

        return timestamp;
    }

    private long queryLastUpdated(DbTable table) {
        ArrayList rows = new ArrayList();
        SQLiteDatabase database = this.getDatabase();
        String sql = "SELECT MAX (%s) FROM %s";
        // Table names can't be bound as parameters, so they are formatted into the SQL text.
        String formatSql = String.format(sql, "updated", table.getTableName());
        Cursor cursor = null;
        long updated = 0L;

        try {
            cursor = database.rawQuery(formatSql, (String[]) null);

            // The aggregate query returns a single row holding the maximum; any exception leaves
            // updated at 0.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                updated = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return updated;
    }

    /**
     * Rows passed here keep all their keys, unlike saveAll, which first drops unknown columns.
     * saveRow also changes rowInfo in place.
     */
    public long save(DbTable table, ContentValues rowInfo) {
        SQLiteDatabase database = this.getDatabase();
        return this.saveRow(database, table, rowInfo);
    }

    /**
     * The caller receives an open cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] args) {
        SQLiteDatabase database = this.getDatabase();
        return database.rawQuery(sql, args);
    }

    /**
     * Reads the matching rows as ContentValues with every column stored as a string; a null
     * returnFields selects all columns. On an exception it returns the rows read so far.
     */
    public ArrayList query(DbTable table, String where, String[] args, String order, String[] returnFields) {
        ArrayList rows = new ArrayList();
        SQLiteDatabase database = this.getDatabase();
        Cursor cursor = null;

        try {
            cursor = database.query(table.getTableName(), returnFields, where, args, (String) null, (String) null, order);

            ContentValues row;
            // The body calls moveToNext and the update clause adds the row, so each row is stored
            // once before isAfterLast is checked again.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); rows.add(row)) {
                row = new ContentValues();

                for (int i = 0; i < cursor.getColumnCount(); ++i) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return rows;
    }

    public void saveAll(DbTable table, List rows) {
        SQLiteDatabase database = this.getDatabase();
        // This select of every column is used only for its column names, which it returns even for
        // an empty table.
        Cursor cursor = database.query(table.getTableName(), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        String[] columns = cursor.getColumnNames();

        HashSet validColumns = new HashSet(Arrays.asList(columns));
        cursor.close();
        // All rows go into one transaction. Since saveRow catches insert errors, one failing row
        // doesn't stop the rest from committing; any other error rolls the whole batch back.
        database.beginTransaction();
        try {
            Iterator rowIterator = rows.iterator();

            ContentValues row;
            while (rowIterator.hasNext()) {
                row = (ContentValues) rowIterator.next();
                ContentValues validRow = this.filterColumns(row, validColumns);
                this.saveRow(database, table, validRow);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Drops and then recreates each listed table, so all stored rows are lost. A failure on one
     * table is printed and the remaining tables are still processed.
     */
    public void createTables(SQLiteDatabase database) {
        ArrayList dbTables = this.getTables();

        Iterator tableIterator = dbTables.iterator();

        while (tableIterator.hasNext()) {
            DbTable table = (DbTable) tableIterator.next();
            String drop = "DROP TABLE IF EXISTS " + table.getTableName();
            // getColumnDefinitions supplies the column list in parentheses.
            String createSql = "CREATE TABLE IF NOT EXISTS " + table.getTableName() + table.getColumnDefinitions();
            createSql = createSql + ";";

            try {
                database.execSQL(drop);
                database.execSQL(createSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets one column of the row with the given id to an int value. The column name and value are
     * written into the SQL text, while the id is bound as a parameter. Returns false on any
     * exception.
     */
    public boolean updateField(DbTable table, String id, String field, int value) {
        SQLiteDatabase database = this.getDatabase();
        String sql = "UPDATE " + table.getTableName() + " SET " + field + " = " + value + " WHERE id = ?";
        boolean success = true;

        try {
            database.execSQL(sql, new Object[]{id});
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Returns false only for SQLException; any other exception reaches the caller.
     */
    public boolean execute(String sql) {
        boolean success = true;

        try {
            SQLiteDatabase database = this.getDatabase();
            database.execSQL(sql);
        } catch (SQLException e) {
            success = false;
        }

        return success;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("SHARED_DB", "On Create");
        ArrayList tables = this.getTables();
        Iterator tableIterator = tables.iterator();

        while (tableIterator.hasNext()) {
            DbTable table = (DbTable) tableIterator.next();
            String sql = "CREATE TABLE IF NOT EXISTS " + table.getTableName() + " ";
            sql = sql + table.getColumnDefinitions();
            sql = sql + ";";

            try {
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("SHARED_DB", "On Create ERROR");
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade goes through createTables, whatever the old and new version numbers are.
        Log.e("SHARED_DB", "On upgrade");
        this.createTables(db);
    }
}
