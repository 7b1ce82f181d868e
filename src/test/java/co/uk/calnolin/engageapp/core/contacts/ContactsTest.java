/*
 * Checks the contacts screens: categories, the employee list filtered by category or by search,
 * the contact card with its links, and favourites. The fields row and screen name the Explore row
 * and the activity expected, so a subclass can run the same tests against another entry point.
 * openContacts must run first, because shown reads from the contacts field it sets. The tall
 * h1600dp screen keeps every row laid out for textsOnScreen.
 */
package co.uk.calnolin.engageapp.core.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contacts screens of core, reached from their "Explore" row; the modules version runs the same tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContactsTest {
    /**
     * Texts of every contact row in display order, three per contact (first name, last name,
     * role). This is the expected list whenever no filter applies.
     */
    static final List<String> ALL = Arrays.asList("Jane", "Doe", "HR Business Partner", "Head", "Office", "Reception",
            "IT", "Service Desk", "Support", "Priya", "Shah", "Warehouse Team Leader", "John", "Smith", "Store Manager");

    /** The row under "Explore" and the screen it starts. */
    protected String row = "Contacts Directory";
    /**
     * Compared with getClass exactly, so a subclass of the screen would not pass.
     */
    protected Class<?> screen = ActivityContacts.class;

    /**
     * Activity opened by the current test; shown and the taps read from it.
     */
    Activity contacts;

    private Activity openContacts() throws Exception {
        contacts = AppDriver.open(AppDriver.logIn(), 7, "Explore", row);
        assertEquals(screen, contacts.getClass());
        return contacts;
    }

    /**
     * Texts of the given list view, in screen order.
     */
    private List<String> shown(int listId) {
        return AppDriver.textsOnScreen(contacts.findViewById(listId));
    }

    @Test
    public void categoriesListTheirContacts() throws Exception {
        openContacts();
        assertEquals(Arrays.asList("Contacts A - Z", "Favourites", "HR", "Stores", "Distribution", "Sites", "IT"),
                shown(ResourceIds.contactsCategoryListView));
        assertEquals(ALL, shown(ResourceIds.contactsEmployeeListView));

        AppDriver.tap(contacts, "Stores");
        assertEquals(Arrays.asList("John", "Smith", "Store Manager"), shown(ResourceIds.contactsEmployeeListView));
    }

    @Test
    public void searchRunsWhileTypingAndFromTheKeyboard() throws Exception {
        openContacts();
        EditText search = (EditText) contacts.findViewById(ResourceIds.contactsSearchEditText);

        // Typing alone runs the search. The wait lets a delayed search finish, and "sha" must
        // match the surname Shah regardless of case.
        search.setText("sha");
        AppDriver.idle(200);
        assertEquals(Arrays.asList("Priya", "Shah", "Warehouse Team Leader"), shown(ResourceIds.contactsEmployeeListView));

        // A category empties the box; the search key then searches the empty box: everyone.
        AppDriver.tap(contacts, "HR");
        assertEquals(Arrays.asList("Jane", "Doe", "HR Business Partner"), shown(ResourceIds.contactsEmployeeListView));
        // The search key runs the search on the box the category emptied, which matches every
        // contact.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle(200);
        assertEquals(ALL, shown(ResourceIds.contactsEmployeeListView));
    }

    /** Taps the link in the value of the card's row titled title; returns the intent it starts. */
    private static Intent tapLink(Activity card, String title) {
        ListView info = (ListView) card.findViewById(ResourceIds.contactCardListView);
        // Only rows that are currently laid out are searched, which is why the screen is tall.
        for (int i = 0; i < info.getChildCount(); i++) {
            if (AppDriver.textsOnScreen(info.getChildAt(i)).contains(title)) {
                TextView value = (TextView) info.getChildAt(i).findViewById(ResourceIds.contactInfoValue);
                // Clicks the first link span of the value, as a tap on the linked text would.
                value.getUrls()[0].onClick(value);
                return shadowOf(card).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void cardShowsTheContactAndStoresTheFavourite() throws Exception {
        // A phone in the UK, whose numbers the contacts hold.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
        openContacts();
        AppDriver.tap(contacts, "Doe");
        Activity card = AppDriver.next(contacts);

        assertEquals("Jane Doe", ((TextView) card.findViewById(ResourceIds.contactCardName)).getText().toString());
        assertEquals("HR Business Partner", ((TextView) card.findViewById(ResourceIds.contactCardRole)).getText().toString());
        // The mobile row has a label but no value. The landline is shown with a space, yet the
        // tel: link below has the space removed.
        assertEquals(Arrays.asList("Landline:", "01632 960001", "Mobile:", "E-Mail:", "jane.doe@northwind.example"),
                AppDriver.textsOnScreen(card.findViewById(ResourceIds.contactCardListView)));
        assertEquals("tel:01632960001", tapLink(card, "Landline:").getDataString());
        assertEquals("mailto:jane.doe@northwind.example", tapLink(card, "E-Mail:").getDataString());
        // The face picture loads in the background, so the looper runs until the image view has a
        // drawable.
        AppDriver.idleUntil(() -> ((ImageView) card.findViewById(ResourceIds.contactCardFace)).getDrawable() != null);

        Button favourite = (Button) card.findViewById(ResourceIds.contactCardAddFavButton);
        assertEquals("Add to Favourites", favourite.getText().toString());
        // The button text flips to show the contact is now a favourite. The Favourites category
        // then lists only this contact, proving the choice was stored.
        favourite.performClick();
        assertEquals("Remove from Favourites", favourite.getText().toString());
        AppDriver.tap(contacts, "Favourites");
        assertEquals(Arrays.asList("Jane", "Doe", "HR Business Partner"), shown(ResourceIds.contactsEmployeeListView));
    }

    @Test
    public void aContactWithoutCategoriesStillListsTheCategories() throws Exception {
        Activity home = AppDriver.logIn();
        // The row goes straight into the database with cat set to null, before the screen opens.
        ContentValues values = new ContentValues();
        values.put("id", 90);
        values.put("firstname", "Sam");
        values.put("lastname", "Lee");
        values.putNull("cat");
        values.put("deleted", 0);
        ((EngageApplication) home.getApplication()).getDatabase().save(new ContactTable(), values);

        contacts = AppDriver.open(home, 7, "Explore", row);
        assertEquals(screen, contacts.getClass());
        assertEquals(Arrays.asList("Contacts A - Z", "Favourites", "HR", "Stores", "Distribution", "Sites", "IT"),
                shown(ResourceIds.contactsCategoryListView));
    }
}
