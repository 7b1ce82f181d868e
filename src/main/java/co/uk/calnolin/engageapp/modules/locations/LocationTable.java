/*
 * Declares the content_locations columns with their storage types and turns each row into a
 * Location. The constructor hands DbTable a map of 22 column names to types, 15 "text" and 7
 * "num". parseRow is the per-row hook and passes each row to readLocation. parseRows then sorts
 * the list the base class builds. readLocation copies plain fields one by one and folds the five
 * numbered social-link column pairs into the Location through addSocialLink.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps rows of the content_locations table to Location objects and returns them sorted by page
 * title.
 */
public class LocationTable extends DbTable {
    public LocationTable() {
        super("content_locations");
        // A HashMap keeps no insertion order, so only the name-to-type pairs carry meaning here,
        // not the order they are put in.
        HashMap<String, String> columns = new HashMap<>();
        columns.put("categoryid", "text");
        columns.put("listtitle", "text");
        columns.put("listsubtitle", "text");
        columns.put("pagetitle", "text");
        columns.put("contactname", "text");
        columns.put("address", "text");
        columns.put("phonenumber", "text");
        columns.put("phonenumber2", "text");
        columns.put("email", "text");
        columns.put("website", "text");
        // Coordinates and the five link-type columns are the only num columns; readLocation reads
        // the coordinates as doubles and the link types as ints.
        columns.put("longitude", "num");
        columns.put("latitude", "num");
        columns.put("sociallink1type", "num");
        columns.put("sociallink2type", "num");
        columns.put("sociallink3type", "num");
        columns.put("sociallink4type", "num");
        columns.put("sociallink5type", "num");
        columns.put("sociallink1", "text");
        columns.put("sociallink2", "text");
        columns.put("sociallink3", "text");
        columns.put("sociallink4", "text");
        columns.put("sociallink5", "text");
        setColumns(columns);
    }

    // Adds the link with its type only when the link column is not empty
    private void addSocialLink(Location location, ContentValues row, String typeColumn, String linkColumn) {
        String link = ContentValuesReader.getString(row, linkColumn);
        if (!link.equalsIgnoreCase("")) {
            location.addSocialLinkType(link, ContentValuesReader.getInt(row, typeColumn, 0));
        }
    }

    /**
     * Text columns go through getString, numeric ones through getInt or getDouble with 0 or 0.0 as
     * the extra argument. The id column is read here although the constructor's map does not list
     * it.
     */
    public Location readLocation(ContentValues row) {
        Location location = new Location();
        location.setId(ContentValuesReader.getInt(row, "id", 0));
        location.setCategoryId(ContentValuesReader.getString(row, "categoryid"));
        location.setListTitle(ContentValuesReader.getString(row, "listtitle"));
        location.setListSubtitle(ContentValuesReader.getString(row, "listsubtitle"));
        location.setPageTitle(ContentValuesReader.getString(row, "pagetitle"));
        location.setContactName(ContentValuesReader.getString(row, "contactname"));
        location.setAddress(ContentValuesReader.getString(row, "address"));
        location.setPhoneNumber(ContentValuesReader.getString(row, "phonenumber"));
        location.setPhoneNumber2(ContentValuesReader.getString(row, "phonenumber2"));
        location.setEmail(ContentValuesReader.getString(row, "email"));
        location.setWebsite(ContentValuesReader.getString(row, "website"));
        location.setLongitude(ContentValuesReader.getDouble(row, "longitude", 0.0d));
        location.setLatitude(ContentValuesReader.getDouble(row, "latitude", 0.0d));
        // Slots are added 1 to 5 in order and empty links are skipped, so links only in slots 1
        // and 3 give the Location two entries, slot 1 first.
        addSocialLink(location, row, "sociallink1type", "sociallink1");
        addSocialLink(location, row, "sociallink2type", "sociallink2");
        addSocialLink(location, row, "sociallink3type", "sociallink3");
        addSocialLink(location, row, "sociallink4type", "sociallink4");
        addSocialLink(location, row, "sociallink5type", "sociallink5");
        return location;
    }

    @Override
    public ArrayList parseRows(List rows) {
        // Collections.sort reorders the base class's list in place, so the same list object is
        // returned.
        ArrayList results = super.parseRows(rows);
        // Sorts by page title, ignoring case, through Location.compareTo. Every element must be a
        // Location with a non-null page title.
        Collections.sort(results);
        return results;
    }

    @Override
    public Object parseRow(ContentValues row) {
        // Every row goes through readLocation, so parseRows holds only Location objects, which its
        // sort needs.
        return readLocation(row);
    }
}
