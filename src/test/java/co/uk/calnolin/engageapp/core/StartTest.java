/*
 * Checks the launcher screen: after five seconds of looper time, the main activity shows the logo
 * together with the email field, the password field and the login button.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenLoginForm() throws Exception {
        Activity main = AppDriver.launch();
        // The five-second idle lets the splash finish before the form views are asserted visible.
        AppDriver.idle(5000);

        assertTrue(main instanceof ActivityMain);
        // The logo stays where the splash slid it; the form was revealed when the slide ended.
        assertTrue(main.findViewById(ResourceIds.slidingSplashLogo).isShown());
        assertTrue(main.findViewById(ResourceIds.email).isShown());
        assertTrue(main.findViewById(ResourceIds.password).isShown());
        assertTrue(main.findViewById(ResourceIds.loginGoButton).isShown());
    }
}
