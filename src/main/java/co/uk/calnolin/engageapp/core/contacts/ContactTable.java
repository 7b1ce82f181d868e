/*
 * Describes the contacts table to DbTable, giving its name and column types, and maps each result
 * row to a Contact. parseRow delegates to toContact, and parseRows sorts the list returned by the
 * base class by surname.
 */
package co.uk.calnolin.engageapp.core.contacts;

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

        HashMap<String, String> columns = new HashMap<>();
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

        setColumns(columns);
    }

    /**
     * Id defaults to 0 when absent, which ContactItemClickListener treats as not openable. The
     * optional fields are set only when their key is present, so a row without them leaves them
     * null and the favourite flag at 0.
     */
    public Contact toContact(ContentValues values) {
        Contact contact = new Contact(
                ContentValuesReader.getInt(values, "id", 0),
                ContentValuesReader.getString(values, "firstname"),
                ContentValuesReader.getString(values, "lastname"),
                ContentValuesReader.getString(values, "role"),
                ContentValuesReader.getString(values, "pic"));

        if (values.containsKey("email")) {
            contact.setEmail(ContentValuesReader.getString(values, "email"));
        }

        if (values.containsKey("fav")) {
            contact.setFavourite(ContentValuesReader.getInt(values, "fav", 0));
        }

        if (values.containsKey("telephone")) {
            contact.setTelephone(ContentValuesReader.getString(values, "telephone"));
        }

        if (values.containsKey("mobile")) {
            contact.setMobile(ContentValuesReader.getString(values, "mobile"));
        }

        return contact;
    }

    @Override
    public ArrayList parseRows(List rows) {
        ArrayList contacts = super.parseRows(rows);
        Collections.sort(contacts);
        return contacts;
    }

    @Override
    public Object parseRow(ContentValues values) {
        return toContact(values);
    }
}
