/*
 * Robolectric tests for the combined contacts and locations screens, using data and photos served
 * by a stub server. They check that categories filter the list, that search narrows it, and that
 * rows open the card screen with the right extras. On the card, they check linkified phone, email
 * and web rows, the social link and the favourite toggle. collectNames walks the list's view tree
 * to read the visible names in order, and assertPhotoFromServer waits for the card photo to load.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
// A British device: Linkify reads the contacts' national phone numbers by the locale's country.
@Config(qualifiers = "en-rGB")
public class CombinedContactsTest {

    @Test
    public void connectContactsListsCategoriesAndSearches() throws Exception {
        Activity contacts = openContacts();
        assertTrue(contacts instanceof ActivityCombinedContacts);
        List<String> texts = AppDriver.textsOnScreen(contacts);
        assertTrue(texts.containsAll(List.of("All Contacts", "Favourites", "Head Office", "Stores", "Support",
                "Doe, Jane", "Smith, John", "Shah, Priya", "IT Service Desk")));
        // Jane is in two categories but listed once.
        assertEquals(1, Collections.frequency(texts, "Doe, Jane"));

        AppDriver.tap(contacts, "Stores");
        // Tapping a category limits the list to its members, in list order.
        assertEquals(List.of("Smith, John", "Shah, Priya"), contactNames(contacts));
        EditText search = (EditText) contacts.findViewById(ResourceIds.contactsSearchEditText);
        // The search narrows the current category by the text typed.
        search.setText("Shah");
        AppDriver.idle(500);
        assertEquals(List.of("Shah, Priya"), contactNames(contacts));
        // Clearing the search brings back the whole category.
        contacts.findViewById(ResourceIds.contactsSearchClearButton).performClick();
        AppDriver.idle(500);
        assertEquals(List.of("Smith, John", "Shah, Priya"), contactNames(contacts));

        AppDriver.tap(contacts, "Smith, John");
        Intent view = AppDriver.nextIntent(contacts);
        assertEquals(ActivityCContactView.class.getName(), view.getComponent().getClassName());
        // The row opens the card screen with that contact's id, 2, as an extra.
        assertEquals(2, view.getIntExtra("contactId", -1));
    }

    @Test
    public void contactViewShowsDetailsLinksPhotoAndKeepsFavourite() throws Exception {
        Activity contacts = openContacts();
        AppDriver.tap(contacts, "Doe, Jane");
        Activity card = AppDriver.next(contacts);
        List<String> texts = AppDriver.textsOnScreen(card);
        assertTrue(texts.containsAll(List.of("CONTACT DETAILS", "JANE DOE", "HR Business Partner",
                "Ask me about leave, pay and benefits", "ADD TO FAVOURITE")));
        String[][] links = {{"01632 960001", "tel:"}, {"jane.doe@northwind.example", "mailto:"},
                {"https://www.northwind.example/", "https:"}};
        // Each row holds a link span, and clicking it starts a VIEW intent whose data begins with
        // the expected scheme.
        for (String[] link : links) {
            TextView row = AppDriver.find(card, link[0]);
            ((Spanned) row.getText()).getSpans(0, row.length(), URLSpan.class)[0].onClick(row);
            Intent opened = shadowOf(card).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString().startsWith(link[1]));
        }
        // The social link opens the app's own page view, with the address in its "url" extra.
        card.findViewById(ResourceIds.socialLinkImage).performClick();
        Intent social = shadowOf(card).getNextStartedActivity();
        assertEquals(ActivityPageView.class.getName(), social.getComponent().getClassName());
        assertEquals("https://www.linkedin.com/in/janedoe", social.getStringExtra("url"));
        assertPhotoFromServer(card);

        // The favourite choice is kept: opening the same contact again shows the remove label.
        AppDriver.tap(card, "ADD TO FAVOURITE");
        AppDriver.tap(contacts, "Doe, Jane");
        assertTrue(AppDriver.textsOnScreen(AppDriver.next(contacts)).contains("REMOVE FROM FAVOURITES"));
    }

    @Test
    public void colleagueIdCardShowsTheUserWithPhotoAndLocation() throws Exception {
        // The card of jane.doe (id 4): "My Benefits", "Colleague id card".
        Activity benefits = AppDriver.open(AppDriver.logIn("jane.doe@northwind.example", "Bluebell42"), 2);
        AppDriver.tap(benefits, "Colleague id card");
        ActivityController<ActivitytyDCardView> controller = AppDriver.nextController(benefits);
        AppDriver.idle(1000);
        // Pausing and resuming runs the screen's resume step once more before its texts are read.
        // The name must still appear only once after that.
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
        Activity locations = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Locations");
        assertTrue(locations instanceof ActivityCombinedLocations);
        List<String> texts = AppDriver.textsOnScreen(locations);
        assertTrue(texts.containsAll(List.of("All Locations", "Distribution", "Offices",
                "Head Office", "Leeds", "Distribution Centre", "Wakefield")));
        // The name is the row's title, the list subtitle under it.
        assertEquals(texts.indexOf("Head Office") + 1, texts.indexOf("Leeds"));

        EditText search = (EditText) locations.findViewById(ResourceIds.contactsSearchEditText);
        // Lower-case "centre" finds the capitalised name, so the search ignores case, and it hides
        // rows that do not match.
        search.setText("centre");
        AppDriver.idle(500);
        texts = AppDriver.textsOnScreen(locations);
        assertTrue(texts.contains("Distribution Centre"));
        assertFalse(texts.contains("Head Office"));
        search.setText("");
        AppDriver.idle(500);

        // The category filter alone hides the entry that the search matched before.
        AppDriver.tap(locations, "Offices");
        assertFalse(AppDriver.textsOnScreen(locations).contains("Distribution Centre"));
        AppDriver.tap(locations, "Head Office");
        Intent intent = AppDriver.nextIntent(locations);
        assertEquals(1, intent.getIntExtra("contactId", -1));
        // The location row opens the card with a location flag of 1 and the entry's id.
        assertEquals(1, intent.getIntExtra("isLocation", 0));
        assertTrue(AppDriver.textsOnScreen(AppDriver.start(intent)).containsAll(List.of("LOCATION DETAILS", "HEAD OFFICE",
                "1 Park Row, Leeds LS1 5AB", "Head Office: 1 Park Row, Leeds LS1 5AB\n1 Park Row, Leeds LS1 5AB")));
    }

    /** Logs in and opens "Connect", "Contacts". */
    private static Activity openContacts() throws Exception {
        return AppDriver.open(AppDriver.logIn(), 5, "Contacts");
    }

    private static List<String> contactNames(Activity contacts) {
        // Reads the names from the contact fragment's view tree rather than from screen texts, so
        // category titles and other texts are left out.
        View list = contacts.findViewById(ResourceIds.combinedContactsContactFragment);
        List<String> names = new ArrayList<>();
        collectNames(list, names);
        return names;
    }

    /**
     * Depth-first walk that adds only shown name views, so rows filtered out but still attached
     * are skipped.
     */
    private static void collectNames(View view, List<String> names) {
        if (view.getId() == ResourceIds.contactListItemFirstname && view.isShown())
            names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectNames(((ViewGroup) view).getChildAt(i), names);
    }

    /** Picasso has put Jane's photo, fetched from the stub server, into the card's face view. */
    private static void assertPhotoFromServer(Activity card) {
        ImageView face = (ImageView) card.findViewById(ResourceIds.contactCardFace);
        // Waits until the face view holds a bitmap, then checks that the stub server received a
        // request for the photo file.
        AppDriver.idleUntil(() -> face.getDrawable() instanceof BitmapDrawable);
        assertFalse(StubServer.start().received("jane_doe.png").isEmpty());
    }
}
