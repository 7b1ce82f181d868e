/*
 * Covers both outcomes of a login against the stub server. Correct credentials lead through the
 * sync to the home page. A wrong password submitted with the Enter key raises an error dialog and
 * starts nothing. The failing case fills the form by hand instead of through AppDriver so that it
 * can send a key event in place of a button click.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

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
    public void wrongPasswordEnteredWithEnterKeyShowsLoginError() throws Exception {
        // The stub server must be up before launch so that the rejected login gets its reply. The
        // five-second idle lets the splash finish and the form appear.
        StubServer.start();
        Activity main = AppDriver.launch();
        AppDriver.idle(5000);
        ((EditText) main.findViewById(ResourceIds.email)).setText("john.smith@northwind.example");
        EditText password = (EditText) main.findViewById(ResourceIds.password);
        password.setText("wrong");
        // Only the key-down event is sent, so the test relies on that event alone to submit the
        // form.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Error", shadowOf(dialog).getTitle().toString());
        assertEquals("Login Unsuccessful, Please Check Username and Password", shadowOf(dialog).getMessage().toString());
        // The extra wait lets any delayed navigation happen before the test asserts that no
        // activity was started.
        AppDriver.idle(3000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
