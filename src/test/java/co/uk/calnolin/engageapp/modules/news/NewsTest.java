/*
 * Opens News under Explore and checks the list, an item's page and the ticker. A second test
 * checks that pausing and resuming the screen starts no more Volley network threads. waitFor loops
 * up to 150 times of 100 ms, about 15 seconds of both real and looper time, then returns whatever
 * is on screen. requestThreads counts the live NetworkDispatcher threads in the whole JVM.
 */
package co.uk.calnolin.engageapp.modules.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsListOpensItemAndTickerCyclesMessages() throws Exception {
        Activity explore = AppDriver.open(AppDriver.logIn(), 7, "Explore");
        AppDriver.tap(explore, "News");
        // The controller lets the tests pause and resume the news screen as a user leaving and
        // returning would.
        ActivityController<ActivityNews> controller = AppDriver.nextController(explore);
        Activity news = controller.get();
        assertTrue(waitFor(news, "Charity total").contains("Wakefield site opens in spring"));
        assertTrue(waitFor(news, "Summer BBQ on Friday 27 June").contains("Summer BBQ on Friday 27 June"));

        AppDriver.tap(news, "New distribution centre");
        Intent item = shadowOf(news).getNextStartedActivity();
        assertEquals(ActivityPageView.class.getName(), item.getComponent().getClassName());
        assertEquals("New distribution centre", item.getStringExtra("title"));
        // The body is the item's date in an h3 followed by its text in a p.
        assertEquals("<h3>2/3/25 09:30 AM</h3><p>Our new distribution centre in Wakefield will open in the spring.</p>", item.getStringExtra("body"));

        // Each ticker message stays ten seconds, then the next one shows.
        assertTrue(waitFor(news, "Wakefield distribution centre opens in spring").contains("Wakefield distribution centre opens in spring"));
        controller.pause();
    }

    @Test
    public void returningToTheNewsStartsNoMoreRequestThreads() throws Exception {
        Activity explore = AppDriver.open(AppDriver.logIn(), 7, "Explore");
        AppDriver.tap(explore, "News");
        ActivityController<ActivityNews> controller = AppDriver.nextController(explore);
        waitFor(controller.get(), "Summer BBQ on Friday 27 June");
        // The count is taken after the first load, so the threads of the screen's first request
        // queue are the baseline.
        long threads = requestThreads();

        // The user leaves the news and comes back, twice.
        controller.pause().resume();
        controller.pause().resume();
        AppDriver.idle(100);
        // Threads left by earlier queues in the JVM are in both counts, so only a change caused by
        // the two resumes fails the test.
        assertEquals(threads, requestThreads());
        controller.pause();
    }

    /** The network threads of all request queues made so far. */
    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Lets time pass (on the clock too, for the network and the ticker) until the text is shown. */
    private static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        // The real sleep lets network replies arrive on other threads. A text that never shows
        // does not throw here; the caller's assertion fails instead.
        for (int i = 0; i < 150 && !AppDriver.textsOnScreen(activity).contains(text); i++) {
            Thread.sleep(100);
            AppDriver.idle(100);
        }
        return AppDriver.textsOnScreen(activity);
    }
}
