package co.uk.calnolin.engageapp.core.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engage.app.SyncManager;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;
import co.uk.calnolin.engageapp.core.sync.SyncCallback;
import co.uk.calnolin.engageapp.core.sync.SyncResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The way a signed-in user reaches the contacts and calendar screens: the app's sync from the stub
 * server, then the screen's row in the "Explore" category of section5.
 */
public final class ExploreRoute {

    private ExploreRoute() {
    }

    /** Signs the app in as user 7 and runs the app's sync against the stub server. */
    public static void sync() throws Exception {
        StubServer.start();
        EngageApplication app = (EngageApplication) RuntimeEnvironment.getApplication();
        app.setConfigurator(UserInfo.fromJson(new JSONObject("{\"id\": 7, \"accessToken\": \"t\", \"username\": \"john.smith@northwind.example\"}")));
        final SyncResult[] result = new SyncResult[1];
        SyncManager sync = new SyncManager(app);
        sync.setListener(new SyncCallback() {
            public void onSyncStarted() {
            }

            public void onSyncStatus(String currentStep) {
            }

            public void onSyncResult(SyncResult r) {
                result[0] = r;
            }
        });
        sync.requestSync(AppRegistry.getInstance().getUrls().getDownloadAllUrl(), null);
        idleUntil(() -> result[0] != null);
    }

    /**
     * Starts the screen of the row named rowName under "Explore" (category 39 of section5) as a tap
     * on that row does: an activity row starts the class its page names.
     */
    public static Activity open(String rowName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Object row : new CategoryRepository(app).getCategories("section5", 39)) {
            CategoryItem item = (CategoryItem) row;
            if (item.getCatName().equals(rowName) && item.getType().equals("activity")) {
                Intent intent = new Intent();
                intent.setClassName(app, item.getPage());
                Class<? extends Activity> type = Class.forName(item.getPage()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, intent).setup().get();
                AppDriver.idle(500);
                return screen;
            }
        }
        throw new AssertionError("no row " + rowName + " under Explore");
    }

    /** Lets time pass until the condition holds, for at most 30 seconds of real time. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            AppDriver.idle(100);
            Thread.yield();
        }
    }

    /** Creates and shows the activity that the given one started last. */
    public static Activity next(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, started).setup().get();
        AppDriver.idle(500);
        return screen;
    }

    /** The texts of the shown text views under view, in layout order, without the blank lines HTML leaves. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString().trim());
        if (view.isShown() && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Taps the row of the list that shows text. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                AppDriver.idle(200);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
