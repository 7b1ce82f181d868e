/*
 * Exercises the home page after a stubbed login: its nine grid buttons, the back-press exit dialog
 * that returns to the login form, and the two kinds of mood board. Most tests log in through
 * AppDriver.logIn. The exit test builds ActivityMain itself so it can keep the controller and
 * drive the main screen through stop and restart around the home page being finished.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityCategoryView;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.notifications.ActivityNotificationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void nineButtonsOpenTheirSections() throws Exception {
        Activity home = AppDriver.logIn();
        // These are the expected section extras in button order 1 to 9. A null entry marks the
        // button that opens the notification list instead of a category view, so button 8 is
        // checked by class alone.
        String[] sections = {"section1", "section2", "section3", "section7", "section6", "section8",
                "section5", null, "section4"};
        for (int i = 0; i < sections.length; i++) {
            // tapHome takes a one-based button number, hence i + 1.
            AppDriver.tapHome(home, i + 1);
            Intent started = AppDriver.nextIntent(home);
            if (sections[i] == null) {
                assertEquals(ActivityNotificationList.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(ActivityCategoryView.class.getName(), started.getComponent().getClassName());
                assertEquals(sections[i], started.getStringExtra("section"));
            }
        }
    }

    @Test
    public void exitToLoginScreenThenTheNextLoginSyncsAgain() throws Exception {
        // Started before the activity is built so that the login request is answered.
        StubServer.start();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        AppDriver.idle(5000);
        AppDriver.submitLogin(main, "john.smith@northwind.example", "Harbour77");
        Activity home = AppDriver.next(main);
        // Pauses and stops the main screen, as happens when the home page covers it, so the later
        // restart runs the real path back to the login form.
        controller.pause().stop();

        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit To Login Screen?", shadowOf(dialog).getMessage().toString());
        // Accepting the exit should finish the home page; the short idle lets the finish take
        // effect before isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertTrue(home.isFinishing());

        // Brings the main screen back to the front. The login form must then be shown, and a
        // second login must again reach the home page.
        controller.restart().start().resume().visible();
        AppDriver.idle(1000);
        assertTrue(main.findViewById(ResourceIds.loginGoButton).isShown());
        AppDriver.submitLogin(main, "john.smith@northwind.example", "Harbour77");
        assertTrue(AppDriver.next(main) instanceof ActivityHomePage);
    }

    @Test
    public void dailyMoodIsSentToTheServer() throws Exception {
        StubServer server = StubServer.start();
        FragmentActivity home = (FragmentActivity) AppDriver.logIn();
        AppDriver.idle(500);
        // The mood board is a dialog fragment found by its "MoodBoard" tag. The idle before this
        // gives the home page time to add it.
        DialogFragment mood = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MoodBoard");
        assertNotNull(mood);

        int before = server.received("record_mood.php").size();
        mood.getDialog().findViewById(ResourceIds.moodButtonSad).performClick();
        AppDriver.idleUntil(() -> server.received("record_mood.php").size() > before);
        // Reads the post at index before, the first one made after the click, rather than the
        // last, so any later mood post cannot change what is checked.
        Map<String, String> sent = server.received("record_mood.php").get(before);
        assertEquals("3", sent.get("moodID"));
        assertEquals("7", sent.get("userID"));
    }

    @Test
    public void lowSmileOnTheSlidableBoardOpensWhatsUpBoard() throws Exception {
        // Written before logging in so the home page shows the sliding board instead of the
        // dialog. commit writes synchronously, so the value is in place when the home page reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("slidable_moodboard", true).commit();
        Activity home = AppDriver.logIn();
        AppDriver.idle(500);
        assertTrue(home.findViewById(ResourceIds.sliding_moodboard).isShown());

        ((SeekBar) home.findViewById(ResourceIds.seekBar1)).setProgress(10);
        // With seekBar1 set to 10 before submitting, the test expects the board to switch to the
        // what's-up board.
        home.findViewById(ResourceIds.submit_btn).performClick();
        AppDriver.idle(500);
        assertTrue(home.findViewById(ResourceIds.sliding_moodboard_whatsup).isShown());

        // Submitting the what's-up board with nothing picked must raise an alert whose title
        // matches the app's text exactly.
        home.findViewById(ResourceIds.submit_whatsup__btn).performClick();
        assertEquals("No Seclection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
