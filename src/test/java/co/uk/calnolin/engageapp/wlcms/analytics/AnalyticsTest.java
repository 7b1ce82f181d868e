/*
 * Robolectric tests for analytics. The first launches the app against a stub server, reads the
 * stored event rows, then polls until the reporter has sent them and the table is empty. The
 * second checks that stopping a started reporter ends its flush thread even after the user has
 * logged out.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Build;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void startEventAndPageViewsAreStoredThenSentAndDeleted() throws Exception {
        StubServer server = StubServer.start();
        AppDriver.launch();
        AppDatabase store = ((EngageApplication) RuntimeEnvironment.getApplication()).getDatabase();
        List<String> stored = new ArrayList<>();
        // Orders rows by time, so the launch event comes first.
        for (Object row : store.query(new AnalyticsTable(), null, null, "time ASC", null))
            stored.add(((ContentValues) row).getAsString("eventType") + " " + ((ContentValues) row).getAsString("pageType"));
        // The launch row has an empty page type, so it prints with a trailing space.
        assertEquals("[AwakeApp , NavigateToPage login]", stored.toString());

        // The reporter sends the pending rows every 6 s; the rows the server confirms are deleted.
        List<Map<String, String>> sent = server.received("record_android_analytics.php");
        // Polls up to 200 times, about 20 s of looper time, until a batch has arrived and the
        // table is empty. The real sleep gives the other threads time to run.
        for (int i = 0; i < 200 && (sent.isEmpty() || !store.query(new AnalyticsTable(), null, null, null, null).isEmpty()); i++) {
            AppDriver.idle(100);
            Thread.sleep(20);
            sent = server.received("record_android_analytics.php");
        }
        Map<String, String> batch = sent.get(0);
        assertEquals("AwakeApp", batch.get("items.0.eventType"));
        assertEquals("NavigateToPage", batch.get("items.1.eventType"));
        assertEquals("login", batch.get("items.1.pageType"));
        assertEquals(Build.MANUFACTURER, batch.get("manufacturer"));
        assertEquals("1.0", batch.get("appVersion"));
        assertTrue(store.query(new AnalyticsTable(), null, null, null, null).isEmpty());
    }

    @Test
    public void stopEndsTheFlushThreadStartedBeforeLogOut() throws Exception {
        AnalyticsReporter reporter = new AnalyticsReporter(RuntimeEnvironment.getApplication());
        // Starts the reporter while logged in so that its flush thread runs. Logging out before
        // stop checks that stop ends the thread regardless of login state.
        AppRegistry.getInstance().getSettings().setLoggedIn(true);
        reporter.start();
        Thread flushThread = reporter.handler.getLooper().getThread();
        AppRegistry.getInstance().getSettings().setLoggedIn(false);
        reporter.stop();
        flushThread.join(2000);
        assertFalse(flushThread.isAlive());
    }
}
