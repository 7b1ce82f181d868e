package co.uk.calnolin.engage.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;
import co.uk.calnolin.engageapp.core.sync.SyncCallback;
import co.uk.calnolin.engageapp.core.sync.SyncResult;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test steps of this package: a signed-in user with the synced content, section lists opened the
 * way the app opens them, taps on rows by their text.
 */
final class EngageFlow {

    private EngageFlow() {
    }

    /** Signs the user in as a login reply does, then runs the app's own content sync. */
    static void signInAndSync(int userId) throws Exception {
        signIn(userId);
        final SyncResult[] result = new SyncResult[1];
        SyncManager sync = new SyncManager(RuntimeEnvironment.getApplication());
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
        waitFor(() -> result[0] != null);
        assertTrue(result[0].getMessage(), result[0].getCode() == 1);
    }

    static void signIn(int userId) throws Exception {
        StubServer.start();
        JSONObject reply = new JSONObject().put("id", userId).put("accessToken", "token" + userId);
        ((EngageApplication) RuntimeEnvironment.getApplication()).setConfigurator(UserInfo.fromJson(reply));
    }

    /**
     * Starts the "activity" item of a section list the way the list does on a tap: the
     * configurator's items of the section, then the CMS rows under the parent category.
     */
    static Activity openItem(String section, int underCat, String name) {
        Context context = RuntimeEnvironment.getApplication();
        List<CategoryItem> items = new ArrayList<>();
        CategoryItem[] configured = AppRegistry.getInstance().getCategories().getSection(section);
        if (configured != null)
            items.addAll(Arrays.asList(configured));
        items.addAll(new CategoryRepository(context).getCategories(section, underCat));
        for (CategoryItem item : items) {
            if (item.getCatName().equals(name) && item.getType().equals("activity")) {
                Intent intent = item.getIntent() != null ? item.getIntent() : new Intent();
                intent.setClassName(context, item.getPage());
                return start(intent);
            }
        }
        throw new AssertionError("No activity item \"" + name + "\" in " + section);
    }

    static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        AppDriver.idle(500);
        return activity;
    }

    /** Taps the row that shows the text; returns the intent of the activity the tap started, if any. */
    static Intent tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("No \"" + text + "\" on " + AppDriver.textsOnScreen(activity), view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View)
            view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppDriver.idle(500);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets time pass (on the main looper and for the network threads) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppDriver.idle(100);
        }
        assertTrue("Timed out", condition.getAsBoolean());
    }

    static boolean shows(Activity activity, String text) {
        return AppDriver.textsOnScreen(activity).contains(text);
    }

    private static View find(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
