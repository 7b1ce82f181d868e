/*
 * Writes one server sync response into local tables. handleResponse runs the category, event,
 * contact, location, user, award and award-category syncs in that order over the same JSON object.
 * Each sync copies named JSON arrays into tables through syncList and then reports one progress
 * message. A missing array is skipped silently, so a partial response updates only the tables it
 * carries.
 */
package co.uk.calnolin.engage.app;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.calendar.CalendarEventsTable;
import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.core.data.JsonConverter;
import co.uk.calnolin.engageapp.core.database.AppDatabase;
import co.uk.calnolin.engageapp.core.database.DbTable;
import co.uk.calnolin.engageapp.core.sync.ContentResponseProcessor;
import co.uk.calnolin.engageapp.core.sync.ProgressListener;
import co.uk.calnolin.engageapp.core.sync.SyncResponseHandler;
import co.uk.calnolin.engageapp.modules.locations.LocationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.ContactCategoriesTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.ContactCategoryRelationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.CombinedLocationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.LocationCategoryTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.LocationCategoryRelationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserTable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerSyncHandler implements SyncResponseHandler {
    private AppDatabase database;
    private ContentResponseProcessor contentProcessor;

    public ServerSyncHandler(Context context) {
        this.database = ((EngageApplication)context.getApplicationContext()).getDatabase();
        // In this class, only syncContacts uses this processor.
        this.contentProcessor = new ContentResponseProcessor(context);
    }

    private ProgressListener createNoOpCallback(){
        return new NoOpSyncCallback(this);
    }

    // Saves the named JSON array into the table; false when the response has no such array.
    private boolean syncList(JSONObject data, String listName, DbTable table){

        boolean synced = false;
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array, so either case leaves the table untouched.
        JSONArray jsonArray = data.optJSONArray(listName);
        if(jsonArray != null){
            synced = true;
            // Each array element becomes one ContentValues row. An empty array still counts as
            // synced and passes an empty list to saveAll.
            List<ContentValues> values = JsonConverter.toContentValuesList(jsonArray);
            this.database.saveAll(table, values);
        }

        return synced;
    }

    @Override
    public String handleResponse(JSONObject jsonResponse, ProgressListener callback) {

        // Lets the sync methods below always receive a listener.
        if(callback == null)
            callback = createNoOpCallback();

        // Stays "Success" for any non-null response, even one with none of the expected arrays.
        // The messages returned by each sync call are discarded.
        String serverMessage = "Success";
        if(jsonResponse != null) {
            syncCategories(jsonResponse, callback);
            syncEvents(jsonResponse, callback);
            syncContacts(jsonResponse, callback);
            syncLocations(jsonResponse, callback);
            syncUsers(jsonResponse, callback);
            syncAwards(jsonResponse, callback);
            syncAwardCategories(jsonResponse, callback);
        }
        else {
            // A null response touches no tables and reports no progress.
            serverMessage = "Error: No Response From Server";
        }

        return serverMessage;
    }

    public String syncCategories(JSONObject jsonResponse, ProgressListener callback){
        // "pagesCategories" goes into CategoryTable and "pages" into PageTable. The returned text
        // is fixed, whichever arrays were present.
        syncList(jsonResponse, "pagesCategories", new CategoryTable());
        syncList(jsonResponse, "pages", new PageTable());

        if(callback != null)
            callback.onProgress("App Content Synchronized");

        return "Categories Synchronized";
    }

    public String syncContacts(JSONObject jsonResponse, ProgressListener callback){
        syncList(jsonResponse, "contacts", new CombinedContactsTable());
        // The same response also goes to ContentResponseProcessor with no progress listener. This
        // runs after the contacts table is written and before the contact category tables.
        contentProcessor.syncContacts(jsonResponse, null);
        syncList(jsonResponse, "contactsCategories", new ContactCategoriesTable());
        syncList(jsonResponse, "conCatRelationships", new ContactCategoryRelationTable());

        if(callback != null)
            callback.onProgress("Contacts Synchronized");

        return "Contacts Synchronized";
    }

    public String syncEvents(JSONObject jsonResponse, ProgressListener callback){
        syncList(jsonResponse, "events", new CalendarEventsTable());

        if(callback != null)
            callback.onProgress("Events Synchronized");

        return "Events Synchronized";
    }

    public String syncLocations(JSONObject jsonResponse, ProgressListener callback) {
        syncList(jsonResponse, "locations", new CombinedLocationTable());
        // The same "locations" array is saved a second time, into LocationTable.
        syncList(jsonResponse, "locations", new LocationTable());
        syncList(jsonResponse, "locationCategories", new LocationCategoryTable());
        syncList(jsonResponse, "locationCatRelationships", new LocationCategoryRelationTable());

        if(callback != null)
            callback.onProgress("Locations Synchronized");

        return "Locations Synchronized";
    }
    public String syncUsers(JSONObject jsonResponse, ProgressListener callback) {
        syncList(jsonResponse, "users", new UserTable());

        if(callback != null)
            callback.onProgress("Users Synchronized");

        return "Users Synchronized";
    }
    public String syncAwardCategories(JSONObject jsonResponse, ProgressListener callback) {
        // Reads the "awardsCategories" key, which differs from the table name "awardscategories".
        syncList(jsonResponse, "awardsCategories", new AwardCategoryTable());

        if(callback != null)
            callback.onProgress("Award Categories Synchronized");

        return "Award Categories Synchronized";
    }
    public String syncAwards(JSONObject jsonResponse, ProgressListener callback) {
        syncList(jsonResponse, "awards", new AwardTable());

        if(callback != null)
            callback.onProgress("Awards Synchronized");

        return "Awards Synchronized";
    }
}
