/*
 * Describes the notifications table, with text columns and a numeric timestamp that the repository
 * reads back as a long and sorts on.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class NotificationTable extends DbTable {

    public NotificationTable() {
        super("notifications");

        // Only these five columns are declared; the id the repository reads isn't among them.
        HashMap<String, String> columns = new HashMap<>();

        columns.put("title", "text");
        columns.put("message", "text");
        columns.put("action", "text");
        columns.put("additionaldata", "text");
        columns.put("timestamp", "num");

        setColumns(columns);
    }

    public String readText(ContentValues row) {
        return null;
    }

    @Override
    public Object parseRow(ContentValues row) {
        return readText(row);
    }
}
