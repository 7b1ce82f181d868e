/*
 * Describes the users table to the DbTable base and turns each of its rows into a UserRecord, with
 * parseRow handing every row to readUserRecord.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.users;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class UserTable extends DbTable {

    public UserTable() {
        super("users");

        // The declared columns leave out id, which readUserRecord still reads from the row.
        HashMap<String, String> columns = new HashMap<>();

        columns.put("locationid", "num");
        columns.put("firstname", "text");
        columns.put("lastname", "text");
        columns.put("fullname", "text");
        columns.put("groupid", "num");
        columns.put("subgroupid", "num");
        columns.put("jobtitle", "text");

        setColumns(columns);
    }

    /**
     * Text columns are copied as strings and numeric ones as ints; group, subgroup and location
     * ids use 0 as their default while id uses -1, a value distinct from those zero defaults.
     */
    public UserRecord readUserRecord(ContentValues row){
        UserRecord userRecord = new UserRecord();
        userRecord.setFirstName(ContentValuesReader.getString(row, "firstname"));
        userRecord.setLastName(ContentValuesReader.getString(row, "lastname"));
        userRecord.setFullName(ContentValuesReader.getString(row, "fullname"));
        userRecord.setJobTitle(ContentValuesReader.getString(row, "jobtitle"));
        userRecord.setGroupId(ContentValuesReader.getInt(row, "groupid", 0));
        userRecord.setSubGroupId(ContentValuesReader.getInt(row, "subgroupid", 0));
        userRecord.setLocationId(ContentValuesReader.getInt(row, "locationid", 0));
        userRecord.setId(ContentValuesReader.getInt(row, "id", -1));
        return userRecord;
    }
    @Override
    public Object parseRow(ContentValues row) {
        return readUserRecord(row);
    }
}
