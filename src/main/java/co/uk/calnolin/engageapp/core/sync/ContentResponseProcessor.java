/*
 * Takes a sync response object and stores its categories, pages, events, contacts and locations
 * arrays in their database tables. Each array is converted to ContentValues and saved through the
 * application's database. handleResponse fixes the order: categories and pages, then events,
 * contacts and locations, and each step reports a progress text to the listener. A missing array
 * is skipped without error, so a partial response still saves whichever arrays it has. The
 * returned text is "Success" unless the response itself is null.
 */
package co.uk.calnolin.engageapp.core.sync;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.calendar.CalendarEventsTable;
import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.core.contacts.ContactTable;
import co.uk.calnolin.engageapp.core.data.JsonConverter;
import co.uk.calnolin.engageapp.core.database.AppDatabase;
import co.uk.calnolin.engageapp.core.database.DbTable;
import co.uk.calnolin.engageapp.modules.locations.LocationTable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes each known array of a sync response into its table in the database.
 */
public class ContentResponseProcessor implements SyncResponseHandler {

    private AppDatabase store;

    public ContentResponseProcessor(Context context) {
        store = ((EngageApplication)context.getApplicationContext()).getDatabase();
    }

    private ProgressListener createDefaultCallback() {
        return new NoOpProgressListener(this);
    }

    /**
     * Returns true only when the named array is present and was handed to saveAll; a missing key
     * means no save is made for that table.
     */
    private boolean importArray(JSONObject response, String name, DbTable table) {
        JSONArray data = response.optJSONArray(name);
        boolean synced = false;
        if (data != null) {
            List<ContentValues> converted = JsonConverter.toContentValuesList(data);
            store.saveAll(table, converted);
            synced = true;
        }
        return synced;
    }

    @Override
    public String handleResponse(JSONObject response, ProgressListener callback) {
        // Substitutes a listener that discards progress texts when the caller gives none.
        if (callback == null) {
            callback = createDefaultCallback();
        }

        String result = "Success";
        // Only a null response yields an error text; ContentSyncTask checks this text for "Error"
        // to decide whether the sync failed.
        if (response == null) {
            result = "Error: No Response From Server";
        } else {
            syncCategories(response, callback);
            syncEvents(response, callback);
            syncContacts(response, callback);
            syncLocations(response, callback);
        }
        return result;
    }

    /**
     * Imports the categories and pages of the response.
     * @param response Response from service
     * @return A status message.
     */
    public String syncCategories(JSONObject response, ProgressListener callback) {
        // Pages are saved right after categories in the same step, and one progress message covers
        // both.
        importArray(response, "categories", new CategoryTable());
        importArray(response, "pages", new PageTable());

        if (callback != null) {
            callback.onProgress("App Content Synchronized");
        }

        return "Categories Synchronized";
    }

    public String syncContacts(JSONObject response, ProgressListener callback) {
        JSONArray data = response.optJSONArray("contacts");
        if (data != null) {
            List<ContentValues> converted =  JsonConverter.toContentValuesList(data);

            // Moves each contact's categories value to the cat key and stores a missing value as
            // an empty string, e.g. {categories: "3,7"} becomes {cat: "3,7"}.
            for (ContentValues ca : converted) {
                // store the categories under the "cat" key
                String categoriesVal = ca.getAsString("categories");
                ca.remove("categories");
                ca.put("cat", categoriesVal == null ? "" : categoriesVal);
            }

            store.saveAll(new ContactTable(), converted);
        }

        if (callback != null) {
            callback.onProgress("Contacts Synchronized");
        }

        return "Contacts Synchronized";
    }

    public String syncEvents(JSONObject response, ProgressListener callback) {
        importArray(response, "events", new CalendarEventsTable());

        if (callback != null) {
            callback.onProgress("Events Synchronized");
        }

        return "Events Synchronized";
    }

    public String syncLocations(JSONObject response, ProgressListener callback) {
        importArray(response, "locations", new LocationTable());

        if (callback != null) {
            callback.onProgress("Locations Synchronized");
        }

        return "Locations Synchronized";
    }

}
