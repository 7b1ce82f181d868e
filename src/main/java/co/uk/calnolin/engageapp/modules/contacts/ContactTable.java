/*
 * Describes the contacts table for the DbTable base class: its name, its column types, and how a
 * result row becomes a Contact. parseRows wraps the base implementation and sorts its result by
 * last name, so each list the repository builds arrives in that order.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.database.DbTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactTable extends DbTable {

    public ContactTable() {
        super("contacts");

        // Column names mapped to type names and handed to the base class.
        HashMap<String, String> columns = new HashMap<String, String>();
        columns.put("cat", "text");
        columns.put("firstname", "text");
        columns.put("lastname", "text");
        columns.put("office", "text");
        columns.put("role", "text");
        columns.put("telephone", "text");
        columns.put("mobile", "text");
        columns.put("email", "text");
        columns.put("pic", "text");
        columns.put("fav", "num");
        columns.put("visible", "num");

        this.setColumns(columns);
    }

    @Override
    public Object parseRow(ContentValues row) {
        return this.toContact(row);
    }

    /**
     * The id defaults to 0 when absent. Optional columns are set only when the row holds them, so
     * a query limited to the repository's short column list, as in getByCategory, leaves
     * telephone, mobile and email null and the favourite flag 0.
     */
    public Contact toContact(ContentValues row) {
        Contact result = new Contact(
                ContentValuesReader.getInt(row, "id", 0),
                ContentValuesReader.getString(row, "firstname"),
                ContentValuesReader.getString(row, "lastname"),
                ContentValuesReader.getString(row, "role"),
                ContentValuesReader.getString(row, "pic"));

        if (row.containsKey("email")) {
            result.setEmail(ContentValuesReader.getString(row, "email"));
        }

        if (row.containsKey("fav")) {
            result.setFavourite(ContentValuesReader.getInt(row, "fav", 0));
        }

        if (row.containsKey("telephone")) {
            result.setTelephone(ContentValuesReader.getString(row, "telephone"));
        }

        if (row.containsKey("mobile")) {
            result.setMobile(ContentValuesReader.getString(row, "mobile"));
        }

        return result;
    }

    @Override
    public ArrayList parseRows(List sourceList) {
        // The sort uses Contact.compareTo, so every element must be a Contact, as parseRow
        // produces.
        ArrayList<Contact> result = super.parseRows(sourceList);
        Collections.sort(result);
        return result;
    }

}
