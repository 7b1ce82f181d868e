/*
 * Describes the contacts_categories table, whose rows getCategories reads; only displayorder and
 * categoryname are declared as columns.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.HashMap;

public class ContactCategoriesTable extends DbTable {
    public ContactCategoriesTable()
    {
        super("contacts_categories");

        HashMap map = new HashMap();
        map.put("displayorder", "num");
        map.put("categoryname","text");

        this.setColumns(map);
    }

    @Override
    public Object parseRow(ContentValues row) {
        return toCategoryName(row);
    }

    /**
     * Reduces a row to its categoryname text, dropping the id and display order.
     */
    public String toCategoryName(ContentValues values) {
        return ContentValuesReader.getString(values, "categoryname");

    }
}
