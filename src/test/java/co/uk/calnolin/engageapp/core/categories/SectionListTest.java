/*
 * Checks the category list screen reached from the home buttons. It covers the order of synced
 * rows against configured items, what tapping each kind of row does (shows a toast, opens a child
 * list, starts an activity, passes a URL) and logging out. Every test logs in through AppDriver.
 * textsOnScreen returns the screen's texts in order: the title first, then row names in upper
 * case.
 */
package co.uk.calnolin.engageapp.core.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import co.uk.calnolin.engage.app.ActivityThankYouCard;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.ActivityMain;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ActivityCombinedLocations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionListTest {

    @Test
    public void sectionListsSyncedRowsAndConfiguredItemsAndOpensSubCategories() throws Exception {
        Activity home = AppDriver.logIn();

        // Home button 1 lists its title first.
        List<String> me = AppDriver.textsOnScreen(AppDriver.open(home, 1));
        assertEquals("Me", me.get(0));
        // The synced row first, then the configurator's items.
        assertEquals(Arrays.asList("PAY DATES 2025", "EDIT MY DETAILS", "PAYSLIPS"), me.subList(me.indexOf("PAY DATES 2025"), me.indexOf("PAY DATES 2025") + 3));

        // A sub-category lists only its own children; its parent's other rows, such as the stored
        // page, must not appear.
        List<String> programmes = AppDriver.textsOnScreen(AppDriver.open(home, 3, "Development Programmes"));
        assertTrue(programmes.containsAll(Arrays.asList("Development Programmes", "APPRENTICESHIPS", "MENTORING")));
        assertFalse(programmes.contains("WELCOME TO GROW"));
    }

    @Test
    public void placeholderToastsAndActivityItemsStartTheirScreens() throws Exception {
        Activity home = AppDriver.logIn();
        Activity story = AppDriver.open(home, 7);

        AppDriver.tap(story, "Our Future");
        // A placeholder row shows its name followed by "Coming Soon".
        assertEquals("Our Future Coming Soon", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(story, "Explore");
        // Explore opens another list, whose Locations row must start the combined locations
        // screen; only the intent is checked.
        Activity explore = AppDriver.next(story);
        AppDriver.tap(explore, "Locations");
        assertEquals(ActivityCombinedLocations.class.getName(), AppDriver.nextIntent(explore).getComponent().getClassName());

        Activity celebrations = AppDriver.open(home, 4);
        AppDriver.tap(celebrations, "Thank You Cards");
        assertEquals(ActivityThankYouCard.class.getName(), AppDriver.nextIntent(celebrations).getComponent().getClassName());
    }

    @Test
    public void growAndPeopleGuidesAlsoListTheirConfiguredItems() throws Exception {
        Activity home = AppDriver.logIn();
        AppDriver.tap(AppDriver.open(home, 3), "Locations");
        assertEquals("Locations Coming Soon", ShadowToast.getTextOfLatestToast());

        Activity guides = AppDriver.open(home, 9);
        AppDriver.tap(guides, "LinkedIn");
        // A link row passes its address as the "url" extra of the started intent.
        assertEquals("https://www.linkedin.com/company/northwind?trk=nav_account_sub_nav_company_admin",
                AppDriver.nextIntent(guides).getStringExtra("url"));
    }

    @Test
    public void logOutReturnsToTheLoginScreenWithoutThePassword() throws Exception {
        Activity settings = AppDriver.open(AppDriver.logIn(), 1, "App Settings");

        AppDriver.tap(settings, "Log Out");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you would like to log Out?", shadowOf(dialog).getMessage().toString());
        // The negative button is the one that logs out; the next intent goes to the login screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Intent login = AppDriver.nextIntent(settings);
        assertEquals(ActivityMain.class.getName(), login.getComponent().getClassName());
        // The screens above the login screen close.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The login screen is started from that intent and idled long enough to settle. The email
        // stays filled in while the password box is empty.
        Activity main = AppDriver.start(login);
        AppDriver.idle(5000);
        assertTrue(main.findViewById(ResourceIds.loginGoButton).isShown());
        assertEquals("john.smith@northwind.example", ((EditText) main.findViewById(ResourceIds.email)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(ResourceIds.password)).getText().toString());
    }
}
