package co.uk.calnolin.engageapp.core.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import co.uk.calnolin.engage.app.ServerSyncHandler;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContactSyncTest {

    @Test
    public void contactWithoutCategoriesIsSyncedAndListed() throws Exception {
        AppDriver.logIn();
        new ServerSyncHandler(RuntimeEnvironment.getApplication()).handleResponse(new JSONObject(
                "{\"contacts\": [{\"id\": 9, \"firstname\": \"Sam\", \"lastname\": \"Temp\", \"role\": \"Cover\", \"deleted\": 0, \"updated\": 1735689600}]}"), null);

        Activity contacts = ExploreRoute.open("Contacts Directory");
        assertEquals(Arrays.asList("Contacts A - Z", "Favourites", "HR", "Stores", "Distribution", "Sites", "IT"),
                ExploreRoute.texts(contacts.findViewById(ResourceIds.contactsCategoryListView)));
        assertEquals(Arrays.asList("Sam", "Temp", "Cover"),
                ExploreRoute.texts(contacts.findViewById(ResourceIds.contactsEmployeeListView)).subList(15, 18));
    }
}
