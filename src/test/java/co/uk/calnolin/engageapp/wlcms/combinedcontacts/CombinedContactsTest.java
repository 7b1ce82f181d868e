package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engage.app.SyncManager;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;
import co.uk.calnolin.engageapp.core.sync.SyncCallback;
import co.uk.calnolin.engageapp.core.sync.SyncResult;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
// A British device: Linkify reads the contacts' national phone numbers by the locale's country.
@Config(qualifiers = "en-rGB")
public class CombinedContactsTest {

    private StubServer server;

    /** Jane Doe (user 4) is logged in and the content is synced, as after the login form. */
    @Before
    public void logInAndSync() throws Exception {
        server = StubServer.start();
        EngageApplication app = (EngageApplication) RuntimeEnvironment.getApplication();
        app.setConfigurator(UserInfo.fromJson(new JSONObject("{\"id\": 4, \"accessToken\": \"t4\"}")));
        final SyncResult[] result = new SyncResult[1];
        SyncManager sync = new SyncManager(app);
        sync.setListener(new SyncCallback() {
            public void onSyncStarted() { }
            public void onSyncStatus(String step) { }
            public void onSyncResult(SyncResult r) { result[0] = r; }
        });
        sync.requestSync(AppRegistry.getInstance().getUrls().getDownloadAllUrl(), null);
        waitFor(() -> result[0] != null);
        assertEquals(1, result[0].getCode());
    }

    @Test
    public void connectContactsListsCategoriesAndSearches() throws Exception {
        Activity contacts = open(sectionItem("section6", 0, "Contacts"));
        assertTrue(contacts instanceof ActivityCombinedContacts);
        List<String> texts = AppDriver.textsOnScreen(contacts);
        assertTrue(texts.containsAll(List.of("All Contacts", "Favourites", "Head Office", "Stores", "Support",
                "Doe, Jane", "Smith, John", "Shah, Priya", "IT Service Desk")));
        // Jane is in two categories but listed once.
        assertEquals(1, Collections.frequency(texts, "Doe, Jane"));

        tap(contacts, "Stores");
        assertEquals(List.of("Smith, John", "Shah, Priya"), contactNames(contacts));
        EditText search = (EditText) contacts.findViewById(ResourceIds.contactsSearchEditText);
        search.setText("Shah");
        AppDriver.idle(500);
        assertEquals(List.of("Shah, Priya"), contactNames(contacts));
        contacts.findViewById(ResourceIds.contactsSearchClearButton).performClick();
        AppDriver.idle(500);
        assertEquals(List.of("Smith, John", "Shah, Priya"), contactNames(contacts));

        Intent view = tap(contacts, "Smith, John");
        assertEquals(ActivityCContactView.class.getName(), view.getComponent().getClassName());
        assertEquals(2, view.getIntExtra("contactId", -1));
    }

    @Test
    public void contactViewShowsDetailsLinksPhotoAndKeepsFavourite() throws Exception {
        Intent intent = tap(open(sectionItem("section6", 0, "Contacts")), "Doe, Jane");
        Activity card = open(intent);
        List<String> texts = AppDriver.textsOnScreen(card);
        assertTrue(texts.containsAll(List.of("CONTACT DETAILS", "JANE DOE", "HR Business Partner",
                "Ask me about leave, pay and benefits", "ADD TO FAVOURITE")));
        String[][] links = {{"01632 960001", "tel:"}, {"jane.doe@northwind.example", "mailto:"},
                {"https://www.northwind.example/", "https:"}};
        for (String[] link : links) {
            TextView row = findText(card, link[0]);
            ((Spanned) row.getText()).getSpans(0, row.length(), URLSpan.class)[0].onClick(row);
            Intent opened = shadowOf(card).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString().startsWith(link[1]));
        }
        card.findViewById(ResourceIds.socialLinkImage).performClick();
        Intent social = shadowOf(card).getNextStartedActivity();
        assertEquals(ActivityPageView.class.getName(), social.getComponent().getClassName());
        assertEquals("https://www.linkedin.com/in/janedoe", social.getStringExtra("url"));
        assertPhotoFromServer(card);

        tap(card, "ADD TO FAVOURITE");
        assertTrue(AppDriver.textsOnScreen(open(intent)).contains("REMOVE FROM FAVOURITES"));
    }

    @Test
    public void colleagueIdCardShowsTheUserWithPhotoAndLocation() throws Exception {
        Intent intent = sectionItem("section2", 0, "Colleague id card");
        ActivityController<ActivitytyDCardView> controller =
                Robolectric.buildActivity(ActivitytyDCardView.class, intent).setup();
        AppDriver.idle(1000);
        controller.pause().resume();
        AppDriver.idle(1000);
        List<String> texts = AppDriver.textsOnScreen(controller.get());
        assertTrue(texts.containsAll(List.of("COLLEAGUE ID CARD", "Date: ", "Time:  ",
                "Ask me about leave, pay and benefits", "Jane Doe: 1 Park Row, Leeds LS1 5AB\n1 Park Row, Leeds LS1 5AB")));
        assertEquals(1, Collections.frequency(texts, "Jane Doe"));
        assertPhotoFromServer(controller.get());
    }

    @Test
    public void combinedLocationsListByCategoryAndOpenLocation() throws Exception {
        Activity locations = open(sectionItem("section5", 39, "Locations"));
        assertTrue(locations instanceof ActivityCombinedLocations);
        List<String> texts = AppDriver.textsOnScreen(locations);
        assertTrue(texts.containsAll(List.of("All Locations", "Distribution", "Offices",
                "Head Office", "Leeds", "Distribution Centre", "Wakefield")));
        // The name is the row's title, the list subtitle under it.
        assertEquals(texts.indexOf("Head Office") + 1, texts.indexOf("Leeds"));

        tap(locations, "Offices");
        assertFalse(AppDriver.textsOnScreen(locations).contains("Distribution Centre"));
        Intent intent = tap(locations, "Head Office");
        assertEquals(1, intent.getIntExtra("contactId", -1));
        assertEquals(1, intent.getIntExtra("isLocation", 0));
        assertTrue(AppDriver.textsOnScreen(open(intent)).containsAll(List.of("LOCATION DETAILS", "HEAD OFFICE",
                "1 Park Row, Leeds LS1 5AB", "Head Office: 1 Park Row, Leeds LS1 5AB\n1 Park Row, Leeds LS1 5AB")));
    }

    // --- the user's moves ---

    /**
     * The intent that a tap on an "activity" item of a section list starts
     * (CategoryListFragment.handleItemClick): the configurator's items of the section ("Connect" is
     * section6, "My Benefits" section2), or the CMS rows under a parent category (39 "Explore").
     */
    private Intent sectionItem(String section, int underCat, String label) {
        List<CategoryItem> items = underCat == 0
                ? Arrays.asList(AppRegistry.getInstance().getCategories().getSection(section))
                : new CategoryRepository(RuntimeEnvironment.getApplication()).getCategories(section, underCat);
        for (CategoryItem item : items) {
            if (item.getCatName().equals(label)) {
                Intent intent = item.getIntent() != null ? item.getIntent() : new Intent();
                return intent.setClassName(RuntimeEnvironment.getApplication(), item.getPage());
            }
        }
        throw new AssertionError("no item " + label);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppDriver.idle(1000);
        return activity;
    }

    /** Taps the list row (or button) showing the text; returns the activity intent it started, if any. */
    private Intent tap(Activity activity, String text) {
        View view = findText(activity, text);
        while (!(view.getParent() instanceof RecyclerView) && !(view instanceof android.widget.Button))
            view = (View) view.getParent();
        view.performClick();
        AppDriver.idle(500);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static TextView findText(Activity activity, String text) {
        TextView found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, found);
        return found;
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static List<String> contactNames(Activity contacts) {
        View list = contacts.findViewById(ResourceIds.combinedContactsContactFragment);
        List<String> names = new ArrayList<>();
        collectNames(list, names);
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        if (view.getId() == ResourceIds.contactListItemFirstname && view.isShown())
            names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectNames(((ViewGroup) view).getChildAt(i), names);
    }

    /** Picasso has put Jane's photo, fetched from the stub server, into the card's face view. */
    private void assertPhotoFromServer(Activity card) throws InterruptedException {
        ImageView face = (ImageView) card.findViewById(ResourceIds.contactCardFace);
        waitFor(() -> face.getDrawable() instanceof BitmapDrawable);
        assertFalse(server.received("jane_doe.png").isEmpty());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppDriver.idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
