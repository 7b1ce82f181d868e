/*
 * Describes the "categories" table and turns its rows into CategoryItem objects. The constructor
 * registers column names with their declared types. toCategory maps one ContentValues row field by
 * field, and parseRow exposes the same mapping through DbTable's row hook.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class CategoryTable extends DbTable {

    public CategoryTable() {
        super("categories");
        HashMap<String, String> columns = new HashMap<>();

        // Maps each column name to its declared type. The keys must match the names read in
        // toCategory.
        columns.put("id", "num");
        columns.put("page", "text");
        columns.put("catname", "text");
        columns.put("subtitle", "text");
        columns.put("type", "text");
        // Declared as text, but toCategory reads it as an int with a default of 0.
        columns.put("undercat", "text");
        columns.put("pageid", "num");
        columns.put("contenttype", "num");
        columns.put("displayorder", "num");

        this.setColumns(columns);
    }

    /**
     * Integer fields that are absent default to 0. The values for deleted and updated are read
     * even though they are not registered columns here.
     */
    public CategoryItem toCategory(final ContentValues values) {
        int id = ContentValuesReader.getInt(values, "id", 0);
        String page = ContentValuesReader.getString(values, "page");
        String catName = ContentValuesReader.getString(values, "catname");
        String subTitle = ContentValuesReader.getString(values, "subtitle");
        String type = ContentValuesReader.getString(values, "type");
        int underCat = ContentValuesReader.getInt(values, "undercat", 0);
        int pageId = ContentValuesReader.getInt(values, "pageid", 0);
        int deleted = ContentValuesReader.getInt(values, "deleted", 0);
        int updated = ContentValuesReader.getInt(values, "updated", 0);
        int catType = ContentValuesReader.getInt(values, "contenttype", 0);

        return new CategoryItem(id, page, catName, subTitle, type, underCat, pageId, deleted, updated, catType);
    }

    @Override
    public Object parseRow(ContentValues values) {
        // Returns a CategoryItem typed as Object, so callers cast the result.
        return this.toCategory(values);
    }
}
