/*
 * Reads and updates the contacts directory in the app database: contacts, the users and locations
 * they link to, categories and favourites. Each query method builds SQL text, runs it through
 * rawQuery (binding ? arguments where it has them) and converts the cursor with one of the private
 * readers. readContacts produces list rows, and readRows feeds ContactMapper or toUserRecords for
 * detail rows. readLocationIds builds the name-to-id map. Every cursor opened here is closed in a
 * finally block, and the instance keeps only the database reference and a CombinedContactsTable
 * used for favourite updates.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ContactNode;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CombinedContactsDao {

    private AppDatabase database;
    private CombinedContactsTable contactsTable = new CombinedContactsTable();

    public CombinedContactsDao(Context context)
    {
        // The cast requires the Context's application object to be an EngageApplication; any other
        // application class makes this constructor throw ClassCastException.
        this.database = ((EngageApplication) context.getApplicationContext()).getDatabase();
    }

    public ArrayList getFavourites()
    {
        // The name falls back from the contact's own name to the linked location's name, then to
        // the user's 'lastname, firstname'. For example, Smith and Jane give 'Smith, Jane', but a
        // NULL in either part makes the whole name NULL. The subtitle prefers job title, then
        // address, then description. The type is '1' for a user link, '2' for a location link and
        // '0' otherwise; a row with both links gets '1' because the user test comes first.
        String columnName = String.format("%s, %s, %s, %s, %s",
                "a.id",
                "a.imageurl",
                " CASE WHEN a.name NOT NULL THEN " + "name " +
                "WHEN c.locationname NOT NULL THEN " + "locationname " +
                "ELSE " + "lastname || ', ' || firstname " +
                "END AS name",
                " CASE WHEN b.jobtitle NOT NULL THEN " + "jobtitle " +
                "WHEN c.address NOT NULL THEN " + "address " +
                "ELSE " + "a.description " +
                "END AS subtitle",
                " CASE WHEN a.linkeduserid NOT NULL THEN " + "'1' " +
                " WHEN a.linkedlocationid NOT NULL THEN " + "'2' " +
                "ELSE " + "'0' " +
                "END AS type");
        // The outer joins keep contacts with no linked location or user; their b and c columns
        // come back NULL, which pushes the CASE expressions to their later branches.
        String tableName = String.format( "%s  LEFT OUTER JOIN combined_locations c  ON a.linkedlocationid = c.id LEFT OUTER JOIN users b  ON a.linkeduserid = b.id",
                "combined_contacts a");
        // Only favourited, undeleted contacts are returned; isvisible is not checked here, unlike
        // in searchContacts.
        String selection = String.format("%s", "a.fav = 1 AND a.deleted = 0 ");
        // displayorder decides first; ties fall to the user's surname, first name, the location
        // name and then the contact's own name, with NULLs sorting first in ascending order.
        String orderBy = String.format("%s, %s, %s, %s, %s", "a.displayorder", "b.lastname", "b.firstname", "c.locationname", "a.name");
        String[] selectionArgs = null;
        String query = String.format("SELECT %s FROM %s WHERE %s ORDER BY %s", columnName, tableName, selection, orderBy);
        ArrayList values = new ArrayList<>();
        Cursor cursor = null;

        // The finally block closes the cursor even if reading throws. The null check covers
        // rawQuery failing before the cursor is assigned.
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            // readContacts reads columns by position, so the select list above must keep the order
            // id, imageurl, name, subtitle, type.
            values = readContacts(cursor);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public void removeFavourite(int target)
    {
        // Writes 0 to the fav column for this contact id, passed as text, which drops the contact
        // from getFavourites since that query needs fav = 1.
        database.updateField(contactsTable, String.valueOf(target), "fav", 0);
    }

    public ArrayList getCategories()
    {
        String[] columnsToReturn =  {"categoryname", "id"};
        String selection = String.format("%s = 0", "deleted");
        String orderBy = String.format( "%s, %s", "displayorder", "categoryname");
        // Deleted categories are excluded, and the rest are ordered by displayorder and then by
        // name; the returned list holds ContentValues rows, which the loop casts back.
        ArrayList results = database.query(new ContactCategoriesTable(), selection, null,orderBy, columnsToReturn );

        ArrayList categories = new ArrayList();
        for(ContentValues row : (ArrayList<ContentValues>)results)
        {
            String name = ContentValuesReader.getString(row,"categoryname");
            // 0 is the fallback handed to ContentValuesReader when the row has no id.
            int id = ContentValuesReader.getInt(row,"id", 0);
            categories.add(new CategoryItem( name, id));
        }
        return categories;
    }

    public ArrayList searchContacts(final String value)
    {
        // The same %value% pattern is bound to each of the five LIKE placeholders in order, so
        // 'Ann' matches a contact whose own name, the user's full, first or last name, or the
        // location name contains Ann. The value is not escaped, so a % or _ inside it acts as a
        // wildcard, and a null value becomes the literal text 'null'.
        String[] selectionArgs = {"%"+value+"%","%"+value+"%","%"+value+"%","%"+value+"%","%"+value+"%"};

        String columnName = String.format("%s, %s, %s, %s, %s",
                "a.id",
                "a.imageurl",
                " CASE WHEN a.name NOT NULL THEN " + "name " +
                "WHEN c.locationname NOT NULL THEN " + "locationname " +
                "ELSE " + "lastname || ', ' || firstname " +
                "END AS name",
                " CASE WHEN b.jobtitle NOT NULL THEN " + "jobtitle " +
                "WHEN c.address NOT NULL THEN " + "address " +
                "ELSE " + "a.description " +
                "END AS subtitle",
                " CASE WHEN a.linkeduserid NOT NULL THEN " + "'1' " +
                " WHEN a.linkedlocationid NOT NULL THEN " + "'2' " +
                "ELSE " + "'0' " +
                "END AS type");
        String tableName = String.format( "%s  LEFT OUTER JOIN combined_locations c  ON a.linkedlocationid = c.id LEFT OUTER JOIN users b  ON a.linkeduserid = b.id",
                "combined_contacts a");
        // The isvisible = 1 test applies here only; getFavourites and searchContactsInCategory do
        // not check it.
        String selection = String.format("%s", "(a.name LIKE ? OR b.fullname LIKE ? OR b.firstname LIKE ? OR b.lastname LIKE ? OR c.locationname LIKE ?) AND a.deleted = 0 AND a.isvisible = 1 ");
        String orderBy = String.format("%s, %s, %s, %s, %s",  "a.displayorder", "b.lastname", "b.firstname", "c.locationname", "a.name");
        String query = String.format( "SELECT %s FROM %s WHERE %s ORDER BY %s", columnName,tableName,selection,orderBy);

        System.out.println("Qery = "+query);

        ArrayList values = new ArrayList();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            values = readContacts(cursor);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public ArrayList searchContactsInCategory(String value, int categoryId)
    {
        // Six arguments in placeholder order: the five name patterns, then the category id as text
        // for d.catid = ?.
        String[] selectionArgs = {"%"+value+"%","%"+value+"%","%"+value+"%","%"+value+"%","%"+value+"%", categoryId +""};

        String columnName = String.format("%s, %s, %s, %s, %s",
                "a.id",
                "a.imageurl",
                " CASE WHEN a.name NOT NULL THEN " + "name " +
                "WHEN c.locationname NOT NULL THEN " + "locationname " +
                "ELSE " + "lastname || ', ' || firstname " +
                "END AS name",
                " CASE WHEN b.jobtitle NOT NULL THEN " + "jobtitle " +
                "WHEN c.address NOT NULL THEN " + "address " +
                "ELSE " + "a.description " +
                "END AS subtitle",
                " CASE WHEN a.linkeduserid NOT NULL THEN " + "'1' " +
                " WHEN a.linkedlocationid NOT NULL THEN " + "'2' " +
                "ELSE " + "'0' " +
                "END AS type");
        // The relationship table is joined first. Although the join is an outer one, the d.catid =
        // ? test in WHERE drops contacts without a link to this category. A contact linked to it
        // by two relationship rows appears twice.
        String tableName = String.format( "%s  LEFT OUTER JOIN contacts_cat_relationships d ON d.contactid = a.id LEFT OUTER JOIN combined_locations c  ON a.linkedlocationid = c.id LEFT OUTER JOIN users b  ON a.linkeduserid = b.id",
                "combined_contacts a");
        String selection = String.format("%s", "(a.name LIKE ? OR b.fullname LIKE ? OR b.firstname LIKE ? OR b.lastname LIKE ? OR c.locationname LIKE ?) AND d.catid = ? AND a.deleted = 0 ");
        String orderBy = String.format("%s, %s, %s, %s, %s",  "a.displayorder", "b.lastname", "b.firstname", "c.locationname", "a.name");
        String query = String.format( "SELECT %s FROM %s WHERE %s ORDER BY %s", columnName,tableName,selection,orderBy);

        System.out.println("Cont query = "+query);

        ArrayList values = new ArrayList();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            values = readContacts(cursor);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public void addFavourite(int target)
    {
        // Writes 1 to fav, so the contact appears in getFavourites as long as its deleted flag is
        // 0.
        database.updateField(contactsTable, String.valueOf(target), "fav", 1);
    }


    /**
     * The current user is left out of the list. The ids are concatenated into the SQL instead of
     * bound. Missing int columns become 0 in toUserRecords.
     */
    public ArrayList getLocationUsers(int target)
    {
        String query = "SELECT * FROM users WHERE id <> "+ AppRegistry.getInstance().getSettings().getUser().getUserId()+" AND locationid = "+ target+" AND deleted = 0 ORDER BY fullname";
        ArrayList values = new ArrayList();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(query,null);
            // readRows turns every column into text first; toUserRecords then maps those rows
            // field by field, keeping the fullname order.
            values = toUserRecords(readRows(cursor));
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public LinkedHashMap getLocationNames()
    {
        String tableName = String.format("%s", "combined_locations");
        String selection = String.format("%s = 0", "deleted");
        String orderBy = String.format("%s ASC", "locationname");
        String columns = String.format("%s, %s", "locationname", "id");
        String query = String.format("SELECT %s FROM %s WHERE %s ORDER BY %s", columns, tableName, selection,orderBy);
        // A LinkedHashMap keeps insertion order, so iteration follows the ascending locationname
        // sort of the query.
        LinkedHashMap values = new LinkedHashMap<>();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(query,null);
            values = readLocationIds(cursor);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public ContactData getLocationDetails(int target)
    {
        // SELECT * returns the columns of both tables. Where names repeat, such as id or deleted,
        // readRows keeps the combined_contacts value because it comes later, and that value is
        // NULL when the location has no linked contact. The literal '2' matches the type the list
        // queries give location-linked rows.
        String query = "SELECT *, '2' as type FROM combined_locations a LEFT OUTER JOIN combined_contacts b ON b.linkedlocationid = a.id WHERE a.id = ?";
        String[] selectionArgs = {target+""};
        Cursor cursor = null;
        ContactData location = new ContactData();
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            ArrayList results = readRows(cursor);
            // When a location has several linked contacts only the first row is mapped; when no
            // location has this id, the empty ContactData created above is returned.
            if(results.size() >0)
                location = new ContactMapper().fromContentValues((ContentValues)results.get(0));
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return location;
    }

    public ArrayList getLocations()
    {
        // imageurl is an empty string, never NULL. The name falls back from listtitle to
        // locationname to pagetitle, and the subtitle from listsubtitle to address. The type is
        // always '2', the fifth column readContacts reads.
        String query = "SELECT id, '' as imageurl, CASE WHEN listtitle IS NOT NULL THEN listtitle WHEN locationname IS NOT NULL THEN locationname ELSE pagetitle END AS name," +
        "CASE WHEN listsubtitle IS NOT NULL THEN listsubtitle ELSE address END AS subtitle, '2' AS type FROM combined_locations WHERE deleted = 0";
        ArrayList values = new ArrayList();
        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(query,null);
            values = readContacts(cursor);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    public ContactData getContactDetails(int target)
    {
        // a.id is copied to contactid before the wildcard because the wildcard yields an id column
        // from all three tables, and readRows keeps only the last one. That last one is the
        // location's id, which is NULL for contacts without a location.
        String columnName = String.format("%s, %s, %s",
                "a.id AS contactid",
                "* ",
                " CASE WHEN a.linkeduserid NOT NULL THEN " + "'1' " +
                        " WHEN a.linkedlocationid NOT NULL THEN " + "'2' " +
                        "ELSE " + "'0' " +
                        "END AS type");
        String tableName = String.format("%s  LEFT OUTER JOIN users b  ON a.linkeduserid = b.id LEFT OUTER JOIN combined_locations c  ON a.linkedlocationid = c.id", "combined_contacts a");
        String selection = String.format("a.%s = ?", "id");
        String query = String.format("SELECT %s FROM %s WHERE %s", columnName, tableName, selection);
        String[] selectionArgs = {target+""};
        Cursor cursor = null;
        ContactData contact = new ContactData();
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            ArrayList results = readRows(cursor);
            if(results.size() >0)
                contact = new ContactMapper().fromContentValues((ContentValues)results.get(0) );
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    /**
     * If the user has no linked contact, the LEFT JOIN still returns the user's row with null
     * contact columns. The position is the user's own location's. The display name is then
     * overwritten with fullname.
     */
    public ContactData getUserSummary(int target)
    {
        // linkedUserID resolves to the linkeduserid column because SQLite column names are
        // case-insensitive. An unknown user id returns no row and leaves the blank ContactData.
        String query = "SELECT a.fullname, b.*, c.address, c.latitude, c.longitude FROM users a LEFT JOIN combined_contacts b on a.id = b.linkedUserID LEFT JOIN combined_locations c ON a.locationid = c.id WHERE a.id = ?";
        String[] selectionArgs = {target+""};
        Cursor cursor = null;
        ContactData contact = new ContactData();
        try
        {
            cursor = database.rawQuery(query,selectionArgs);
            ArrayList results = readRows(cursor);
            if(results.size() >0)
            {
                contact  = new ContactMapper().fromContentValues((ContentValues)results.get(0));
                ContentValuesReader.getString((ContentValues) results.get(0),"fullname");
                contact.setDisplayName(ContentValuesReader.getString((ContentValues) results.get(0),"fullname"));
            }

        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    /**
     * Copies each row into a ContentValues keyed by column name, reading every value as a string,
     * with NULL kept as null. An empty cursor gives an empty list, because moveToFirst leaves it
     * already past the last row. Repeated column names collapse into one key that holds the
     * rightmost value. The cursor ends past its last row, so a later pass must move it back to the
     * first row.
     */
    private ArrayList readRows(Cursor cursor) {
        ArrayList rows = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContentValues newRow = new ContentValues();
            for (int i=0; i < cursor.getColumnCount(); i++) {
                newRow.put(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(newRow);
            cursor.moveToNext();
        }
        return rows;
    }

    /**
     * Builds a name-to-id map from columns 0 and 1. A repeated name keeps its first position but
     * takes the later id; for example, rows (North, 3) then (North, 7) leave North mapped to 7. If
     * reading a row throws, that row is left out and the loop carries on.
     */
    private LinkedHashMap readLocationIds(Cursor cursor) {
        LinkedHashMap rows = new LinkedHashMap();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            try {
                rows.put(cursor.getString(0), cursor.getInt(1));
            } catch (Exception ex) {
            }
            cursor.moveToNext();
        }
        return rows;
    }



    /**
     * Turns each row into a ContactNode by column position, not by name, so every query passed
     * here must select id, image url, two text columns and type in that order. A NULL column
     * leaves that ContactNode field unset.
     */
    private ArrayList readContacts(Cursor cursor)
    {
        readRows(cursor);
        ArrayList results = new ArrayList();

        // Rewinding is needed because readRows above has already moved the cursor past its last
        // row; without it the loop would add nothing.
        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {
            ContactNode contact = new ContactNode();
            if(!cursor.isNull(0))
                contact.setContactId(cursor.getInt(0));
            if(!cursor.isNull(1))
                contact.setImagePath(cursor.getString(1));
            if(!cursor.isNull(2))
                contact.setSubtitle(cursor.getString(2));
            if(!cursor.isNull(3))
                contact.setTitle(cursor.getString(3));
            // The '0', '1' or '2' text from the type CASE is read back as an int here.
            if(!cursor.isNull(4))
                contact.setType(cursor.getInt(4));
            results.add(contact);
            cursor.moveToNext();
        }

        return results;
    }

    /**
     * Builds one UserRecord per ContentValues row, copying the names and job title plus four
     * numeric fields: location, id, group and subgroup.
     */
    private ArrayList toUserRecords(ArrayList items)
    {
        ArrayList results = new ArrayList();
        for(ContentValues item : (ArrayList<ContentValues>)items)
        {
            UserRecord contactItem = new UserRecord();
            contactItem.setFullName(ContentValuesReader.getString(item, "fullname"));
            contactItem.setFirstName(ContentValuesReader.getString(item, "firstname"));
            contactItem.setLastName(ContentValuesReader.getString(item, "lastname"));
            contactItem.setJobTitle(ContentValuesReader.getString(item, "jobtitle"));
            contactItem.setLocationId(ContentValuesReader.getInt(item, "locationid", 0));
            contactItem.setId(ContentValuesReader.getInt(item, "id", 0));
            contactItem.setGroupId(ContentValuesReader.getInt(item,"groupid",0));
            contactItem.setSubGroupId(ContentValuesReader.getInt(item, "subgroupid", 0));
            results.add(contactItem);
        }
        return results;
    }
}
