/*
 * Describes the two-column join table to DbTable by its name and column types, and hands its rows
 * back unchanged.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

/**
 * Column map for location_cat_relations, the join table between locations and location
 * categories that LocationRepository.loadLocationsByCategory reads.
 */
public class LocationCategoryRelationTable extends DbTable {

    public LocationCategoryRelationTable() {
        super("location_cat_relations");

        HashMap<String, String> columns = new HashMap<>();
        // Both columns hold numeric ids: locationid refers to a location and catid to a category.
        columns.put("locationid", "num");
        columns.put("catid", "num");
        setColumns(columns);
    }

    @Override
    public Object parseRow(ContentValues row) {
        // No object is built here; callers receive the ContentValues itself and read locationid
        // and catid from it.
        return row;
    }
}
