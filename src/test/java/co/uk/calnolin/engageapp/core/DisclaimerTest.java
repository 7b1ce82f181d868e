/*
 * Drives the app through a stubbed login until the disclaimer screen shows, then checks that each
 * of its two buttons posts the answer to the server and checks where the user ends up. The stub
 * server is started before launch so that the login and the later posts reach it. Each test counts
 * the recorded disclaimer posts before clicking, so only the post caused by its own click is
 * inspected.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {
    private StubServer server;
    private Activity main;

    @Before
    public void logInWithDisclaimer() throws Exception {
        server = StubServer.start();
        main = AppDriver.launch();
        AppDriver.idle(5000);
        AppDriver.submitLogin(main, "jane.doe@northwind.example", "Bluebell42");
        // Waits on the disclaimer view rather than a fixed time, because it appears only after the
        // login round trip. The text-length check then shows the disclaimer content was filled in.
        AppDriver.idleUntil(() -> main.findViewById(ResourceIds.disclaimer).isShown());
        assertTrue(((TextView) main.findViewById(ResourceIds.disclaimer_text)).getText().length() > 0);
    }

    /**
     * Waits until more record_disclaimer.php posts exist than the count taken before the click,
     * then returns the newest one's parameters. With before at 2, it returns once a third post is
     * recorded, which is index 2.
     */
    private Map<String, String> lastAnswer(int before) {
        AppDriver.idleUntil(() -> server.received("record_disclaimer.php").size() > before);
        List<Map<String, String>> answers = server.received("record_disclaimer.php");
        return answers.get(answers.size() - 1);
    }

    @Test
    public void agreeIsRecordedThenSyncOpensHomePage() {
        int before = server.received("record_disclaimer.php").size();
        main.findViewById(ResourceIds.agree).performClick();

        Map<String, String> answer = lastAnswer(before);
        assertEquals("Agree", answer.get("response"));
        assertEquals("4", answer.get("userID"));
        assertTrue(AppDriver.next(main) instanceof ActivityHomePage);
    }

    @Test
    public void disagreeIsRecordedAndReturnsToForm() {
        int before = server.received("record_disclaimer.php").size();
        main.findViewById(ResourceIds.disagree).performClick();

        assertEquals("Disagree", lastAnswer(before).get("response"));
        // The fixed wait gives the app time to hide the disclaimer and bring back the login form
        // before visibility is asserted.
        AppDriver.idle(3000);
        assertFalse(main.findViewById(ResourceIds.disclaimer).isShown());
        assertTrue(main.findViewById(ResourceIds.loginGoButton).isShown());
        // Null means disagreeing started no further activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
