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
import co.uk.calnolin.engageapp.core.ActivityHomePage;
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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SectionListTest {

    @Test
    public void sectionListsSyncedRowsAndConfiguredItemsAndOpensSubCategories() throws Exception {
        ActivityHomePage home = CmsDriver.logIn();

        List<String> me = AppDriver.textsOnScreen(CmsDriver.section(home, 0));
        assertEquals("Me", me.get(0));
        // The synced row first, then the configurator's items.
        assertEquals(Arrays.asList("PAY DATES 2025", "EDIT MY DETAILS", "PAYSLIPS"), me.subList(me.indexOf("PAY DATES 2025"), me.indexOf("PAY DATES 2025") + 3));

        Activity grow = CmsDriver.section(home, 2);
        CmsDriver.tap(grow, "Development Programmes");
        List<String> programmes = AppDriver.textsOnScreen(CmsDriver.follow(grow));
        assertTrue(programmes.containsAll(Arrays.asList("Development Programmes", "APPRENTICESHIPS", "MENTORING")));
        assertFalse(programmes.contains("WELCOME TO GROW"));
    }

    @Test
    public void placeholderToastsAndActivityItemsStartTheirScreens() throws Exception {
        ActivityHomePage home = CmsDriver.logIn();
        Activity story = CmsDriver.section(home, 6);

        CmsDriver.tap(story, "Our Future");
        assertEquals("Our Future Coming Soon", ShadowToast.getTextOfLatestToast());

        CmsDriver.tap(story, "Explore");
        Activity explore = CmsDriver.follow(story);
        CmsDriver.tap(explore, "Locations");
        assertEquals(ActivityCombinedLocations.class.getName(), CmsDriver.nextStarted(explore).getComponent().getClassName());

        Activity celebrations = CmsDriver.section(home, 3);
        CmsDriver.tap(celebrations, "Thank You Cards");
        assertEquals(ActivityThankYouCard.class.getName(), CmsDriver.nextStarted(celebrations).getComponent().getClassName());
    }

    @Test
    public void updateContentRestartsTheSync() throws Exception {
        Activity settings = appSettings(CmsDriver.logIn());
        int syncs = StubServer.start().received("download_all_data.php").size();

        CmsDriver.tap(settings, "Update Content");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you would like to update?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Intent restart = CmsDriver.nextStarted(settings);
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        assertEquals("true", restart.getStringExtra("update"));
        CmsDriver.open(restart);
        for (int i = 0; i < 100 && StubServer.start().received("download_all_data.php").size() == syncs; i++)
            Thread.sleep(50);
        assertEquals(syncs + 1, StubServer.start().received("download_all_data.php").size());
    }

    @Test
    public void logOutReturnsToTheLoginScreenWithoutThePassword() throws Exception {
        Activity settings = appSettings(CmsDriver.logIn());

        CmsDriver.tap(settings, "Log Out");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you would like to log Out?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Intent login = CmsDriver.nextStarted(settings);
        assertEquals(ActivityMain.class.getName(), login.getComponent().getClassName());
        // The screens above the login screen close.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity main = CmsDriver.open(login);
        AppDriver.idle(5000);
        assertTrue(main.findViewById(ResourceIds.loginGoButton).isShown());
        assertEquals("john.smith@northwind.example", ((EditText) main.findViewById(ResourceIds.email)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(ResourceIds.password)).getText().toString());
    }

    private static Activity appSettings(ActivityHomePage home) throws Exception {
        Activity me = CmsDriver.section(home, 0);
        CmsDriver.tap(me, "App Settings");
        return CmsDriver.follow(me);
    }
}
