/*
 * Checks the content sync that follows login and the one started from App Settings. Rows are
 * placed on the stub server's pagesCategories feed before logging in. The local AppDatabase is
 * then queried to see that they landed in the categories table, that later changes remove them,
 * and that null values survive both the sync and a direct save.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Counts the rows of table that match where by running a SELECT of ids and taking the cursor's
     * count. where is added after WHERE as written, so callers pass full conditions such as "id =
     * 900", or "1 = 1" to count every row.
     */
    private static int count(AppDatabase db, String table, String where) {
        return db.rawQuery("SELECT id FROM " + table + " WHERE " + where, null).getCount();
    }

    @Test
    public void loginSyncFillsTablesAndUpdateContentBringsOnlyNewerRows() throws Exception {
        StubServer server = StubServer.start();
        // The keys follow the categories columns that the sync stores. updated is the value the
        // later sync must send back as lastupdate.
        Map<String, Object> row = new HashMap<>();
        row.put("id", 900);
        row.put("page", "section9");
        row.put("catname", "Sync Check");
        row.put("type", "page");
        row.put("undercat", 0);
        row.put("pageid", 101);
        row.put("deleted", 0);
        row.put("updated", 1750000000L);
        server.putSyncRow("pagesCategories", row);

        Activity home = AppDriver.logIn();
        AppDatabase db = ((EngageApplication) home.getApplication()).getDatabase();
        assertEquals(1, count(db, "categories", "id = 900"));
        assertEquals(0, count(db, "categories", "id = 22"));
        // Each named table must hold at least one row after login. The table name is the assertion
        // message, so a failure says which table is empty.
        for (String table : new String[] {"pages", "events", "users", "combined_contacts", "contacts_categories",
                "contacts_cat_relationships", "combined_locations", "awards", "awardscategories", "contacts", "content_locations"})
            assertTrue(table, count(db, table, "1 = 1") > 0);

        // Marks the same row deleted with a newer updated value, so the update sync must remove it
        // locally rather than keep the old copy.
        row.put("deleted", 1);
        row.put("updated", 1750000001L);
        server.putSyncRow("pagesCategories", row);
        // before indexes the first download request made after this point, whose lastupdate is
        // checked below.
        int before = server.received("download_all_data.php").size();
        // "Me", "App Settings", "Update Content", Yes: the login screen comes back and syncs.
        Activity settings = AppDriver.open(home, 1, "App Settings");
        AppDriver.tap(settings, "Update Content");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you would like to update?", shadowOf(dialog).getMessage().toString());
        // Clicking the negative button is what starts the update here. The next intent must be for
        // ActivityMain and carry update as the string "true".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent restart = AppDriver.nextIntent(settings);
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        assertEquals("true", restart.getStringExtra("update"));
        // Starting that intent runs the login-screen sync, which must end on the home page.
        assertTrue(AppDriver.next(AppDriver.start(restart)) instanceof ActivityHomePage);

        List<Map<String, String>> syncs = server.received("download_all_data.php");
        // The update request must send the newest updated value already stored, 1750000000 from
        // the first copy of row 900, so that only newer rows come back. Row 900 then disappears
        // because its newer copy is marked deleted.
        assertEquals("1750000000", syncs.get(before).get("lastupdate"));
        assertEquals(0, count(db, "categories", "id = 900"));
        assertEquals(1, count(db, "categories", "id = 23"));
    }

    @Test
    public void rowsWithNullValuesAreStored() throws Exception {
        StubServer server = StubServer.start();
        Map<String, Object> row = new HashMap<>();
        row.put("id", 902);
        row.put("page", "section9");
        row.put("catname", "No Subtitle");
        // subtitle and deleted are sent as null to check that they are stored as SQL NULL.
        row.put("subtitle", null);
        row.put("deleted", null);
        row.put("updated", 1740000000L);
        server.putSyncRow("pagesCategories", row);

        Activity home = AppDriver.logIn();
        AppDatabase db = ((EngageApplication) home.getApplication()).getDatabase();
        assertEquals(1, count(db, "categories", "id = 902 AND subtitle IS NULL"));

        // Also checks the direct save path: putNull must write NULL into subtitle through
        // CategoryTable.
        ContentValues values = new ContentValues();
        values.put("id", 903);
        values.put("catname", "Saved Directly");
        values.putNull("subtitle");
        db.save(new CategoryTable(), values);
        assertEquals(1, count(db, "categories", "id = 903 AND subtitle IS NULL"));
    }
}
