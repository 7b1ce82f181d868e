/*
 * Describes the combined_contacts table to the shared DbTable base: the table name plus a map from
 * column name to a "num" or "text" tag. The contact's five phone, email, website and social link
 * slots are flat numbered columns in this one table. CombinedContactsDao hands an instance to
 * updateField when it sets or clears fav.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class CombinedContactsTable extends DbTable {

    public CombinedContactsTable()
    {
        super("combined_contacts");

        // Keys are the lower-case column names the DAO's SQL uses; id and deleted are not listed
        // among them.
        HashMap map = new HashMap();
        map.put("linkeduserid","num");
        map.put("linkedlocationid","num");
        map.put("name","text");
        map.put("imageurl","text");
        map.put("description","text");
        map.put("displayorder", "num");
        map.put("fav", "num");
        map.put("isvisible", "num");
        map.put("phonenumber1", "text");
        map.put("phonenumber2", "text");
        map.put("phonenumber3", "text");
        map.put("phonenumber4", "text");
        map.put("phonenumber5", "text");
        map.put("email1", "text");
        map.put("email2", "text");
        map.put("email3", "text");
        map.put("email4", "text");
        map.put("email5", "text");
        map.put("website1", "text");
        map.put("website2", "text");
        map.put("website3", "text");
        map.put("website4", "text");
        map.put("website5", "text");
        map.put("sociallink1type", "num");
        map.put("sociallink2type", "num");
        map.put("sociallink3type", "num");
        map.put("sociallink4type", "num");
        map.put("sociallink5type", "num");
        map.put("sociallink1", "text");
        map.put("sociallink2", "text");
        map.put("sociallink3", "text");
        map.put("sociallink4", "text");
        map.put("sociallink5", "text");

        this.setColumns(map);
    }

    /**
     * Each row DbTable parses is passed to toContact, so its return value is what the base class
     * receives.
     */
    @Override
    public Object parseRow(ContentValues row) {
        return toContact(row);
    }

    public ContactData toContact(ContentValues values) { return null; }
}
