/*
 * Drives push handling under Robolectric. push puts a JSON message into the "message" extra, runs
 * EngageGcmListenerService, checks notification 324 and returns the intent its tap would send. The
 * tests cover sending the push token after login, which screen each action opens, and the badge
 * count kept in EngagePrefs. They also cover a push that arrives at the login form, which reaches
 * its target only after login. TaskStackRecorder is installed through @Config so that stacks
 * started as a user are recorded like any other start.
 */
package co.uk.calnolin.engageapp.core.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import co.uk.calnolin.engage.app.ActivitySurveys;
import co.uk.calnolin.engage.app.ActivityThankYouCard;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.ActivityHomePage;
import co.uk.calnolin.engageapp.core.ActivityMain;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.modules.tools.messageboard.ActivityMessageBoard;
import co.uk.calnolin.engageapp.wlcms.notifications.ActivityNotificationList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.TaskStackRecorder.class)
public class PushTest {

    /** Robolectric records startActivities only without a user; TaskStackBuilder starts them as the user. */
    @Implements(Instrumentation.class)
    public static class TaskStackRecorder extends ShadowInstrumentation {
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target,
                                                Intent[] intents, Bundle options, int userId) {
            // Drops the user id and hands the whole intent array to the user-less path, so every
            // intent of the stack goes to the same record that getNextStartedActivity reads.
            execStartActivities(who, thread, token, target, intents, options);
            return 0;
        }
    }

    /**
     * Robolectric gives each test a fresh application, so notifications, preferences and started
     * services do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as the GCM stand-in does and returns the tap's intent of the notification shown. */
    private Intent push(String action, String data, String title) throws Exception {
        JSONObject message = new JSONObject().put("title", title).put("message", "Tap to open")
                .put("action", action).put("additionalData", data).put("timestamp", 1738800000);
        // The sender id goes in "from" and the whole JSON in "message", so the service receives
        // the push the way a real delivery shapes it.
        Intent delivery = new Intent(app, EngageGcmListenerService.class)
                .putExtra("from", "YOUR_GCM_SENDER_ID").putExtra("message", message.toString());
        // startCommand passes no flags and start id 1; the next line expects the notification to
        // be posted by the time this returns.
        Robolectric.buildService(EngageGcmListenerService.class, delivery).create().startCommand(0, 1);
        // Only id 324 is read; a push posted under another id leaves shown null and fails here.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(324);
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to open", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent the PendingIntent was built from, so its component and
        // extras can be checked without sending it.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * The count is stored as a string; "" means no push has been counted yet.
     */
    private String badge() {
        return app.getSharedPreferences("EngagePrefs", Context.MODE_PRIVATE).getString("badge_number", "");
    }

    @Test
    public void loginRegistersPushTokenWithServer() throws Exception {
        AppDriver.logIn();
        // Robolectric records started services without running them, so the test takes the intent
        // that login started and runs the registration service itself.
        Intent registration = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GcmRegistrationService.class, registration).create().startCommand(0, 1);
        StubServer server = StubServer.start();
        // Registration is sent in the background, so the test idles until the endpoint has at
        // least one request.
        AppDriver.idleUntil(() -> !server.received("register_pushnote_android.php").isEmpty());
        List<Map<String, String>> received = server.received("register_pushnote_android.php");
        assertEquals("john.smith@northwind.example", received.get(0).get("email"));
        assertEquals(com.google.android.gms.iid.InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", "GCM", null),
                received.get(0).get("regId"));
    }

    @Test
    public void pushShowsNotificationOpeningItsTargetAndCountsBadge() throws Exception {
        AppDriver.logIn();

        // The page id travels as the string "106" in additionalData and must come out as the int
        // extra pageId.
        Intent tap = push("HTMLPAGE", "106", "Holiday Policy updated");
        assertEquals(ActivityPageView.class.getName(), tap.getComponent().getClassName());
        assertEquals(106, tap.getIntExtra("pageId", 0));
        assertEquals("1", badge());

        assertEquals(ActivityThankYouCard.class.getName(), push("THANKYOU", "", "Thanks").getComponent().getClassName());
        assertEquals(ActivitySurveys.class.getName(), push("SURVEY", "", "Survey").getComponent().getClassName());
        assertEquals(ActivityMessageBoard.class.getName(), push("MESSAGEBOARD", "1", "Post").getComponent().getClassName());
        assertEquals(ActivityNotificationList.class.getName(), push("OTHER", "", "Other").getComponent().getClassName());
        // Every push adds one whatever its action: 1 after the first, and four more make 5.
        assertEquals("5", badge());
    }

    @Test
    public void pushBeforeLoginOpensTargetAfterLogin() throws Exception {
        // The app is at its login form when the push comes.
        StubServer.start();
        AppDriver.launch();
        AppDriver.idle(5000);
        // With nobody logged in, the tap has to go to ActivityMain instead of straight to the
        // page.
        Intent tap = push("HTMLPAGE", "106", "Holiday Policy updated");
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());

        // Starting ActivityMain with the tap intent carries the push's target into the login flow.
        Activity tapped = Robolectric.buildActivity(ActivityMain.class, tap).setup().get();
        AppDriver.idle(5000);
        AppDriver.submitLogin(tapped, "john.smith@northwind.example", "Harbour77");

        // The target opens on top of the home page.
        Intent target = AppDriver.nextIntent(tapped);
        assertEquals(ActivityPageView.class.getName(), target.getComponent().getClassName());
        assertEquals(106, target.getIntExtra("pageId", 0));
        assertEquals(ActivityHomePage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
