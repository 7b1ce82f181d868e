/*
 * Loads locations and location categories from the app database, taken from the application object
 * at construction. Both location loaders build raw SQL, run it and pass the cursor to
 * readLocations, which turns each row into a ContactNode; the cursor is closed in a finally block
 * whether reading succeeds or throws. Categories go through the DbTable query helper instead and
 * become CategoryItem objects.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.AppDatabase;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ContactNode;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CategoryItem;

import java.util.ArrayList;

public class LocationRepository {

    private AppDatabase database;

    public LocationRepository(Context context) {
        EngageApplication application = (EngageApplication) context.getApplicationContext();
        this.database = application.getDatabase();
    }

    /**
     * Columns are read by position, so the column order of the SELECT lists in the load methods
     * decides which node field gets each value; a null column leaves that field unset.
     */
    private ArrayList readLocations(Cursor cursor) {
        readRows(cursor);

        ArrayList<ContactNode> locations = new ArrayList<ContactNode>();
        // The cursor has to be rewound here because readRows has already moved it past the last
        // row.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ContactNode node = new ContactNode();

            if (!cursor.isNull(0))
            {
                node.setContactId(cursor.getInt(0));
            }
            if (!cursor.isNull(1))
            {
                node.setImagePath(cursor.getString(1));
            }
            if (!cursor.isNull(2))
            {
                node.setSubtitle(cursor.getString(2));
            }
            if(!cursor.isNull(3))
            {
                node.setTitle(cursor.getString(3));
            }
            locations.add(node);
            cursor.moveToNext();
        }


        return locations;
    }

    /**
     * Copies every row into a ContentValues keyed by column name, reading each value as a string,
     * and leaves the cursor after the last row.
     */
    private ArrayList readRows(Cursor cursor) {
        ArrayList rows = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ContentValues cv = new ContentValues();
            for(int i = 0;i<cursor.getColumnCount();i++)
            {
                cv.put(cursor.getColumnName(i), cursor.getString(i) );
            }
            rows.add(cv);
            cursor.moveToNext();
        }
        return rows;
    }

    private CombinedLocationTable locationTable = new CombinedLocationTable();

    public ArrayList loadAllLocations() {
        Cursor result = null;

        // The name is listtitle if set, else locationname, else pagetitle; the subtitle is
        // listsubtitle if set, else address. A row with no listtitle and locationname "Depot" is
        // named "Depot". Only rows with deleted = 0 are kept, ordered by displayOrder and then
        // locationname.
        String query = "SELECT id, '' as imageurl," +
                " CASE WHEN listtitle IS NOT NULL THEN listtitle" +
                " WHEN locationname IS NOT NULL THEN locationname" +
                " ELSE pagetitle END AS name," +
                "CASE WHEN listsubtitle IS NOT NULL THEN listsubtitle ELSE address END AS subtitle" +
                " FROM combined_locations WHERE deleted = 0 ORDER BY " + String.format("%s, %s" , "displayOrder", "locationname");
        ArrayList<ContactNode> locations = new ArrayList<ContactNode>();

        try{
            result = database.rawQuery(query,null);

            return readLocations(result);

        }finally{
            if (result != null) result.close();
        }
    }

    public ArrayList loadLocationsByCategory(int id) {
        Cursor result = null;

        // Same name and subtitle choices as loadAllLocations. The WHERE conditions on b drop any
        // location without a relation row, so only locations linked to category id through an
        // undeleted relation come back.
        String query = "SELECT a.id, '' as imageurl," +
                " CASE WHEN listtitle IS NOT NULL THEN listtitle" +
                " WHEN locationname IS NOT NULL THEN locationname" +
                " ELSE pagetitle END AS name," +
                "CASE WHEN listsubtitle IS NOT NULL THEN listsubtitle ELSE address END AS subtitle" +
                " FROM combined_locations a LEFT JOIN location_cat_relations b ON a.id = b.locationID WHERE a.deleted = 0 AND b.deleted = 0 AND b.catID = " + id + " ORDER BY " + String.format("%s, %s" , "displayOrder", "locationname");
        ArrayList<ContactNode> locations = new ArrayList<ContactNode>();


        try{
            result = database.rawQuery(query, null);

            return readLocations(result);

        }finally{
            if (result != null) result.close();
        }
    }

    public ArrayList loadCategories(){
        LocationCategoryTable locationCategoryTable = new LocationCategoryTable();

        String categoryName = "categoryname";
        String[] columns = {categoryName, "displayorder", "id"};

        String where = String.format("%s = 0", "deleted");
        String order = categoryName + " ASC";

        // Only undeleted categories are fetched, sorted by name A to Z; id is requested so each
        // CategoryItem can carry its key, with 0 passed as the fallback.
        ArrayList<ContentValues> values = database.query(locationCategoryTable, where,null, order, columns);
        ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
        for(ContentValues value : values){
            System.out.println("value Catagories= " + value);
            int key = ContentValuesReader.getInt(value, "id", 0);
            String name = ContentValuesReader.getString(value, categoryName);
            categories.add(new CategoryItem(name, key));
        }


        return categories;
    }


}
