/*
 * Describes the location_catagories table, with a display order and a category name column, and
 * turns each row into just its category name string.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class LocationCategoryTable extends DbTable {

    public LocationCategoryTable() {
        super("location_catagories");

        HashMap<String, String> columns = new HashMap<>();
        columns.put("displayorder", "num");
        columns.put("categoryname", "text");
        setColumns(columns);
    }

    /**
     * Only the categoryname value is read; display order and id are not carried into the result.
     */
    public String readCategoryName(ContentValues row) {
        return ContentValuesReader.getString(row, "categoryname");
    }

    @Override
    public Object parseRow(ContentValues row) {
        return readCategoryName(row);
    }
}
