/*
 * Describes the "pages" table and turns its rows into PageRecord objects, storing the contents
 * column as the link. parseRow exposes toPage through DbTable's row hook.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class PageTable extends DbTable {

    public PageTable() {
        super("pages");
        HashMap<String, String> columns = new HashMap<>();

        // Only these three columns are registered. toPage also reads id, deleted and updated.
        columns.put("title", "text");
        columns.put("contents", "text");
        columns.put("contenttype", "text");

        this.setColumns(columns);
    }

    public PageRecord toPage(final ContentValues values) {
        int id = ContentValuesReader.getInt(values, "id", 0);
        String title = ContentValuesReader.getString(values, "title");
        String link = ContentValuesReader.getString(values, "contents");
        int deleted = ContentValuesReader.getInt(values, "deleted", 0);
        int updated = ContentValuesReader.getInt(values, "updated", 0);
        // This value is passed on, but PageRecord's setLink overwrites it based on the link text.
        String contentType = ContentValuesReader.getString(values, "contenttype");

        return new PageRecord(id, title, link, deleted, updated, contentType);
    }

    @Override
    public Object parseRow(final ContentValues values) {
        return this.toPage(values);
    }
}
