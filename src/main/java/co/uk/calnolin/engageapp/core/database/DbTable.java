/*
 * Base for a table description: a name, a column map that setColumns extends with the shared id,
 * deleted and updated columns, and parseRow, which subclasses implement to turn one stored row
 * into an object. AppDatabase builds its CREATE statements from getColumnDefinitions and keys its
 * saves on the id column.
 */
package co.uk.calnolin.engageapp.core.database;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class DbTable {
    private String tableName = "";
    private HashMap columns;


    public DbTable(String tableName) {
        this.tableName = tableName;
    }

    abstract public Object parseRow(ContentValues row);

    /**
     * setColumns must have run first, or columns is null. Example: {id: num UNIQUE, name: text}
     * gives "(id num UNIQUE, name text )", with columns in HashMap order; deleteCharAt removes
     * only the last comma and leaves its space.
     */
    public String getColumnDefinitions() {
        StringBuilder wholeClause = new StringBuilder();
        wholeClause.append("(");
        Iterator keyIterator = this.columns.keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            String column = (String) this.columns.get(key);
            wholeClause.append(String.format("%s %s, ", key, column));
        }

        int comma = wholeClause.lastIndexOf(", ");
        wholeClause.deleteCharAt(comma);
        wholeClause.append(")");
        return wholeClause.toString();
    }

    /**
     * Converts the rows in list order, one parseRow call for each row.
     */
    public ArrayList parseRows(List rows) {
        ArrayList objects = new ArrayList();

        ContentValues row;
        for (Iterator rowIterator = rows.iterator(); rowIterator.hasNext(); objects.add(this.parseRow(row))) {
            row = (ContentValues) rowIterator.next();
        }

        return objects;
    }

    public void setColumns(HashMap columns) {
        // These three keys overwrite any entries with the same names, and the caller's map is
        // changed and kept, not copied.
        columns.put("id", "num UNIQUE");
        columns.put("deleted", "boolean");
        columns.put("updated", "num");
        this.columns = columns;
    }

    public String getTableName() {
        return this.tableName;
    }
}
