package co.uk.calnolin.engageapp.core.categories;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.ActivityHomePage;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Drives the section lists as a user does: logs in against the stub server, follows the screens
 * the app starts and taps list rows by their names; plays the download manager's part.
 */
public final class CmsDriver {

    private CmsDriver() {
    }

    /** Logs in as john.smith (no disclaimer) and returns the home page the app opens after the sync. */
    public static ActivityHomePage logIn() throws Exception {
        ActivityHomePage home = (ActivityHomePage) AppDriver.logIn();
        AppDriver.idle(300);
        return home;
    }

    /** The next activity the screen started, waiting (bounded) for background work to start it. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            AppDriver.idle(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started", next);
        return next;
    }

    /** Starts the given intent's activity as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(target, intent).setup().get();
        AppDriver.idle(300);
        return activity;
    }

    public static Activity follow(Activity from) throws Exception {
        return open(nextStarted(from));
    }

    /** Opens home button n and returns the section list it shows. */
    public static Activity section(ActivityHomePage home, int button) throws Exception {
        home.openHomeButton(button);
        return follow(home);
    }

    /** The row of the list on screen that shows this name; scrolls it into view. */
    public static RecyclerView.ViewHolder row(Activity activity, String name) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : (TextView) holder.itemView.findViewById(ResourceIds.categoryName);
            if (text != null && name.equalsIgnoreCase(text.getText().toString()))
                return holder;
        }
        fail("no row " + name);
        return null;
    }

    /** The list on screen: the last one in layout order (a node list covers the section list it replaces). */
    private static RecyclerView list(View view) {
        RecyclerView found = null;
        if (view instanceof RecyclerView && view.getId() == ResourceIds.categoryViewListContainer && ((RecyclerView) view).getAdapter() != null)
            found = (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (list(((ViewGroup) view).getChildAt(i)) != null)
                    found = list(((ViewGroup) view).getChildAt(i));
        return found;
    }

    public static void tap(Activity activity, String name) {
        row(activity, name).itemView.performClick();
        AppDriver.idle(300);
    }

    /**
     * Does the download manager's work: fetches each requested file from its URL into its
     * destination and announces the finished download.
     */
    public static void completeDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(manager);
        for (long id = 1; id <= 100; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            ShadowDownloadManager.ShadowRequest state = request == null ? null : (ShadowDownloadManager.ShadowRequest) Shadow.extract(request);
            if (state == null || state.getStatus() == DownloadManager.STATUS_SUCCESSFUL)
                continue;
            try (InputStream in = new URL(state.getUri().toString()).openStream()) {
                Files.copy(in, new File(state.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            state.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        AppDriver.idle(300);
    }
}
