/*
 * Checks that a contact synced from the server without a category field is still stored and
 * listed, and that the category list is unaffected. The stub row must be added before login,
 * because logging in runs the sync. The h1600dp qualifier makes the screen tall enough for every
 * row to be laid out, since textsOnScreen reads only the rows a list view has created.
 */
package co.uk.calnolin.engageapp.core.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContactSyncTest {

    @Test
    public void contactWithoutCategoriesIsSyncedAndListed() throws Exception {
        Map<String, Object> sam = new HashMap<>();
        sam.put("id", 9);
        sam.put("firstname", "Sam");
        sam.put("lastname", "Temp");
        sam.put("role", "Cover");
        sam.put("deleted", 0);
        sam.put("updated", 1735689600);
        // Adds the row to what the stub server returns for the contacts sync; it carries no "cat"
        // field at all.
        StubServer.start().putSyncRow("contacts", sam);

        Activity contacts = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Contacts Directory");
        assertEquals(Arrays.asList("Contacts A - Z", "Favourites", "HR", "Stores", "Distribution", "Sites", "IT"),
                AppDriver.textsOnScreen(contacts.findViewById(ResourceIds.contactsCategoryListView)));
        // Each contact shows three texts, and the five existing contacts fill indexes 0 to 14. The
        // new contact sorts after them, so its texts sit at 15 to 17.
        assertEquals(Arrays.asList("Sam", "Temp", "Cover"),
                AppDriver.textsOnScreen(contacts.findViewById(ResourceIds.contactsEmployeeListView)).subList(15, 18));
    }
}
