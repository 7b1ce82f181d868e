package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import co.uk.calnolin.engageapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void rightPasswordSyncsAndOpensHomePage() throws Exception {
        Activity home = AppDriver.logIn();
        assertTrue(home instanceof ActivityHomePage);
    }

    @Test
    public void wrongPasswordShowsLoginErrorAndKeepsForm() throws Exception {
        StubServer.start();
        Activity main = AppDriver.launch();
        AppDriver.idle(5000);
        AppDriver.submitLogin(main, "john.smith@northwind.example", "wrong");
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Error", shadowOf(dialog).getTitle().toString());
        assertEquals("Login Unsuccessful, Please Check Username and Password", shadowOf(dialog).getMessage().toString());
        AppDriver.idle(3000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
