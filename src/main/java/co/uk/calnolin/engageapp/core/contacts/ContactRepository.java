/*
 * Turns contact queries into sorted Contact lists. Each method builds a selection string and
 * passes it, with its arguments, to the shared AppDatabase taken from the application.
 * ContactTable then turns the returned ContentValues rows into Contacts. The list queries other
 * than getCategories skip rows whose deleted column is not 0. Favourite changes write the fav
 * column straight to the database, and readers see the change on their next query.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Reads contacts from the app's database. Every list result is sorted by surname.
 */
public class ContactRepository {

    private AppDatabase database;

    /**
     * Projection passed only by getContactsByCategory; the other queries pass null.
     */
    private static final String[] columns = {"id", "firstname", "lastname",
            "role", "pic"};

    private ContactTable contactTable = new ContactTable();

    public ContactRepository(Context context) {
        this.database = ((EngageApplication) context.getApplicationContext()).getDatabase();
    }

    public ArrayList getAllContacts() {

        String selection = String.format("%s = 0", "deleted");

        ArrayList rows = database.query(contactTable, selection, null, null, null);

        ArrayList contacts = contactTable.parseRows(rows);

        Collections.sort(contacts);

        return contacts;
    }

    public ArrayList searchContacts(String searchText) {
        ArrayList<Contact> contacts;

        // Empty text returns the same list as getAllContacts, but text of spaces goes to the LIKE
        // query. Example: "an" becomes "%an%" and matches a first name "Dan" or a surname
        // "Morgan". The text is bound as an argument, not pasted into the SQL.
        if (searchText.equalsIgnoreCase("")) {
            contacts = getAllContacts();
        } else {
            String selection = String.format("(%s LIKE ? OR %s LIKE ?) AND %s = 0", "firstname", "lastname", "deleted");
            String[] selectionArgs = {"%" + searchText + "%", "%" + searchText + "%"};

            ArrayList rows = database.query(contactTable, selection, selectionArgs, null, null);

            contacts = contactTable.parseRows(rows);

            Collections.sort(contacts);
        }

        return contacts;
    }

    public void removeFavourite(int id) {
        database.updateField(contactTable, String.valueOf(id), "fav", 0);

        Contact c = getContactById(id);
        if (c != null) {
            c.setFavourite(0);
        }
    }

    public Contact getContactById(int id) {
        Contact contact = null;

        // No deleted check here, so a deleted contact can still be loaded by id. The result is
        // null when no row matches, and the first row wins if several match.
        String selection = String.format("%s = ?", "id");
        String[] selectionArgs = {"" + id};

        ArrayList rows = database.query(contactTable, selection, selectionArgs, null, null);

        ArrayList<Contact> results = contactTable.parseRows(rows);

        if (results.size() > 0) {
            contact = results.get(0);
        }

        return contact;
    }

    public ArrayList getFavourites() {

        String selection = String.format("%s = 1 AND %s = 0", "fav", "deleted");

        ArrayList rows = database.query(contactTable, selection, null, null, null);

        ArrayList contacts = contactTable.parseRows(rows);

        Collections.sort(contacts);

        return contacts;
    }

    public ArrayList getContactsByCategory(String category) {
        ArrayList<Contact> contacts;

        String selection = String.format("(%s LIKE ? OR %s LIKE ?) AND %s = 0", "cat", "office", "deleted");
        // Substring match on cat or office, so "Sales" matches a cat value "Sales|Support" as well
        // as an office "Sales Floor".
        String[] selectionArgs = {"%" + category + "%", "%" + category + "%"};
        // The surname sort below decides the final order. Collections.sort is stable, so contacts
        // sharing a surname stay in first-name order.
        String orderBy = "firstname ASC";

        ArrayList rows = database.query(contactTable, selection, selectionArgs, orderBy, columns);

        contacts = contactTable.parseRows(rows);

        Collections.sort(contacts);

        return contacts;
    }

    public ArrayList getCategories() {
        ArrayList categories = new ArrayList<String>();
        // Unlike the other list queries, no deleted = 0 condition is passed here.
        ArrayList rows = database.query(contactTable, "", null, null, null);

        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            ContentValues vals = (ContentValues) iterator.next();
            String cat = vals.getAsString("cat");
            // A contact without categories has a NULL cat and adds none.
            String[] catText = cat == null ? new String[0] : cat.split("\\|");

            // Example: "Sales| |IT" splits into "Sales", " " and "IT", and the lone space is
            // skipped. A "Sales" met again on a later row is not added twice. Matching is
            // case-sensitive, so "sales" and "Sales" are both kept, in order of first appearance.
            for (String s : catText) {
                if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase(" ")) {
                    if (!categories.contains(s)) {
                        categories.add(s);
                    }
                }
            }
        }

        return categories;
    }

    public void addFavourite(int id) {

        database.updateField(contactTable, String.valueOf(id), "fav", 1);

        Contact c = getContactById(id);
        if (c != null) {
            c.setFavourite(1);
        }
    }

}
