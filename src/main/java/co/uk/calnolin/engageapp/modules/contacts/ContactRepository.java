/*
 * Reads and updates contacts in the application's shared database through the contacts table
 * definition, turning rows into Contact objects via ContactTable.parseRows. The list queries
 * require the deleted column to be 0, and favourite changes write the fav column and then reload
 * the contact. Text searches bind the input as LIKE arguments wrapped in percent signs, so it
 * matches anywhere in the field. The database comes from the application object, so the context
 * passed in must belong to an EngageApplication.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;

public class ContactRepository {

    /**
     * Column list, passed only by getByCategory.
     */
    private static final String[] contactColumns = new String[] {"id", "firstname", "lastname", "role", "pic"};

    private ContactTable table;
    private AppDatabase db;

    public ContactRepository(Context context) {
        this.table = new ContactTable();
        this.db = ((EngageApplication)context.getApplicationContext()).getDatabase();
    }

    public ArrayList<Contact> getAllContacts() {
        String selection = String.format("%s = 0", "deleted");
        ArrayList<ContentValues> contactCursor = db.query(this.table, selection, null, null, null);
        ArrayList<Contact> contacts = this.table.parseRows(contactCursor);

        Collections.sort(contacts);

        return contacts;
    }

    public ArrayList<Contact> searchContacts(String searchString) {

        ArrayList<Contact> results;
        // An empty string returns every non-deleted contact. A string of spaces takes the LIKE
        // branch instead.
        if (searchString.equalsIgnoreCase("")) {
            results = this.getAllContacts();
        } else {
            // Matches the first or the last name; for example "an" matches both "Ann" and "Dean".
            String query = String.format("(%s LIKE ? OR %s LIKE ?) AND %s = 0", "firstname", "lastname", "deleted");
            String[] args = new String[2];
            args[0] = "%" + searchString + "%";
            args[1] = "%" + searchString + "%";

            ArrayList<ContentValues> contactCursor = db.query(this.table, query, args, null, null);
            results = this.table.parseRows(contactCursor);

            Collections.sort(results);

        }

        return results;
    }

    public void removeFavourite(int id) {
        // The id is passed as the where value; how it is matched is up to AppDatabase.updateField.
        String where = String.valueOf(id);

        this.db.updateField(this.table, where, "fav", 0);

        // Callers such as ActivityContactCard reload the contact themselves rather than relying on
        // this object.
        Contact c = this.getById(id);
        if (c != null) {
            c.setFavourite(0);
        }
    }

    public ArrayList<Contact> getFavourites() {
        String selection = String.format("%s = 1 AND %s = 0", "fav", "deleted");
        ArrayList<ContentValues> values = db.query(this.table, selection, null, null, null);
        ArrayList<Contact> contacts = this.table.parseRows(values);

        Collections.sort(contacts);
        return contacts;
    }

    public ArrayList<Contact> getByCategory(String category) {
        ArrayList<Contact> results;
        // A category matches either the cat or the office column as a substring, so "Sales"
        // matches a cat value of "Sales|IT".
        String query = String.format("(%s LIKE ? OR %s LIKE ?) AND %s = 0", "cat", "office", "deleted");
        String[] args = new String[2];
        args[0] = "%" + category + "%";
        args[1] = "%" + category + "%";

        // The query orders by first name, then parseRows and the sort below order by last name, so
        // last-name order is the one that holds.
        ArrayList<ContentValues> contactCursor = db.query(this.table, query, args, "firstname ASC", contactColumns);
        results = this.table.parseRows(contactCursor);
        Collections.sort(results);
        return results;
    }

    public void addFavourite(int id) {
        String where = String.valueOf(id);
        db.updateField(this.table, where, "fav", 1);

        Contact c = this.getById(id);
        if (c != null) {
            c.setFavourite(1);
        }
    }

    public Contact getById(int id) {
        // Matches on id alone, with no deleted condition.
        String selection = String.format("%s = ?", "id");
        String[] args = new String[]{id + ""};
        ArrayList<ContentValues> contactCursor = db.query(this.table, selection, args, null, null);
        ArrayList<Contact> contacts = this.table.parseRows(contactCursor);
        // Returns the first match, or null when none matches.
        if (contacts.size() > 0) {
            return contacts.get(0);
        } else {
            return null;
        }
    }

    /**
     * Collects distinct category names from each row's pipe-separated cat column, in the order
     * they are first seen.
     */
    public ArrayList<String> getCategories() {
        ArrayList<String> result = new ArrayList<String>();
        // An empty selection string is passed, with no deleted condition.
        ArrayList<ContentValues> contactCursor = db.query(this.table, "", null, null, null);

        for (ContentValues cv : contactCursor) {

            String rawCats = cv.getAsString("cat");
            // A contact without categories has a NULL cat and adds none.
            String[] cats = rawCats == null ? new String[0] : rawCats.split("\\|");

            for (String cat : cats) {
                // Empty entries and a single space are skipped, and duplicates are dropped by
                // exact, case-sensitive match. For example, "Sales|IT" followed by "IT|HR" gives
                // Sales, IT, HR.
                if (!cat.equalsIgnoreCase("") && !cat.equalsIgnoreCase(" ") && !result.contains(cat)) {
                    result.add(cat);
                }
            }
        }

        return result;
    }
}
