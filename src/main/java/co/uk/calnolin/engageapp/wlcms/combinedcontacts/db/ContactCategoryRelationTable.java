/*
 * Describes the contacts_cat_relationships link table, which pairs a catid with a contactid;
 * searchContactsInCategory joins it on contactid to filter by category.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class ContactCategoryRelationTable extends DbTable {
    public ContactCategoryRelationTable()
    {
        super("contacts_cat_relationships");

        HashMap map = new HashMap();
        // Both keys are declared numeric ids.
        map.put("catid", "num");
        map.put("contactid", "num");

        this.setColumns(map);
    }

    @Override
    public Object parseRow(ContentValues row) {
        return toRelationKey(row);
    }

    public String toRelationKey(ContentValues values) { return ""; }
}
