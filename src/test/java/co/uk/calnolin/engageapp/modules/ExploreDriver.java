package co.uk.calnolin.engageapp.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Brings the app to a signed-in, synced state the way the login and sync screens do, and gives the
 * intents of the screens listed under the CMS category "Explore" (section5, id 39).
 */
public final class ExploreDriver {

    private ExploreDriver() {
    }

    /** Stores John Smith's login reply as the login form does, then runs the app's sync to its end. */
    public static void signInAndSync() throws Exception {
        StubServer.start();
        EngageApplication app = (EngageApplication) RuntimeEnvironment.getApplication();
        app.setConfigurator(UserInfo.fromJson(new JSONObject("{\"id\":7,\"accessToken\":\"test\",\"username\":\"john.smith@northwind.example\"}")));
        AppRegistry.getInstance().getSettings().setStatusMessage("john.smith@northwind.example");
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
        for (int i = 0; i < 150 && result[0] == null; i++) {
            Thread.sleep(100);
            AppDriver.idle(100);
        }
    }

    /**
     * The intent a tap on the Explore row named name starts: the synced CMS rows under Explore are
     * read as the section list reads them, and an "activity" row starts the class in its page
     * (CategoryListFragment.handleItemClick).
     */
    public static Intent exploreRow(String name) {
        Context context = RuntimeEnvironment.getApplication();
        for (Object row : new CategoryRepository(context).getCategories("section5", 39)) {
            CategoryItem item = (CategoryItem) row;
            if (item.getCatName().equals(name) && item.getType().equals("activity"))
                return new Intent().setClassName(context, item.getPage());
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the shown view with this text, or the nearest parent of it that takes taps. */
    public static void tap(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }
}
