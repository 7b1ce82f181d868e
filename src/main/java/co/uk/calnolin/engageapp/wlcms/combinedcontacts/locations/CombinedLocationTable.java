/*
 * Describes the combined_locations table for the DbTable base: the constructor registers its
 * column names and types, parseRow turns each row into one parsed object, and parseRows sorts the
 * parsed list before returning it.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;
import co.uk.calnolin.engageapp.modules.locations.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CombinedLocationTable extends DbTable {

    public CombinedLocationTable() {
        super("combined_locations");

        // Each column name maps to a type word, "text" or "num"; longitude, latitude and
        // displayOrder are the numeric ones.
        HashMap<String, String> columns = new HashMap<>();
        columns.put("locationname", "text");
        columns.put("listtitle", "text");
        columns.put("listsubtitle", "text");
        columns.put("pagetitle", "text");
        columns.put("contactname", "text");
        columns.put("address", "text");
        columns.put("longitude", "num");
        columns.put("latitude", "num");
        columns.put("displayOrder", "num");

        setColumns(columns);
    }

    public Location readLocation(ContentValues row) {
        return null;
    }

    @Override
    public ArrayList parseRows(List rows) {
        // Collections.sort uses the natural ordering of the parsed elements, so whatever parseRow
        // returns must be Comparable.
        ArrayList locations = super.parseRows(rows);

        Collections.sort(locations);

        return locations;
    }

    @Override
    public Object parseRow(ContentValues row) {
        return readLocation(row);
    }
}
