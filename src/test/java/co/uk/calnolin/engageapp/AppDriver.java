/*
 * Gives tests a small set of steps: launch, log in, tap home buttons and list rows, wait, and read
 * the text on screen, all built on Robolectric's main looper shadow. Time passes only while idle
 * or idleUntil runs, so every step that starts work ends with a short idle. Robolectric only
 * records the activities the app starts; nextIntent takes the next recorded intent, and controller
 * builds and shows the activity it names. Text lookup walks the decor view depth first, skips
 * anything not shown and scrolls lists when needed.
 */
package co.uk.calnolin.engageapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as a user would: from the launcher intent, through the login form and the sync,
 * then by taps on the home buttons and on list rows by their text, with time passing on the main
 * looper.
 */
public final class AppDriver {

    /**
     * The home page's nine button ids in order. tapHome counts n from 1, so n = 4 reads index 3.
     */
    private static final int[] HOME_BUTTONS = {ResourceIds.homeButton1, ResourceIds.homeButton2, ResourceIds.homeButton3,
            ResourceIds.homeButton4, ResourceIds.homeButton5, ResourceIds.homeButton6,
            ResourceIds.homeButton7, ResourceIds.homeButton8, ResourceIds.homeButton9};

    private AppDriver() {
    }

    /**
     * Cancels the app's pending requests when a test ends (Robolectric calls this before it sets up
     * the next test, while the ended test's application is still held), so that no reply of one
     * test reaches the next. Named in META-INF/services.
     */
    public static final class CancelPendingRequests implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            // RuntimeEnvironment.application is null before any test has set one up, so the first
            // setup has nothing to cancel.
            if (RuntimeEnvironment.application != null)
                cancelPendingRequests(RuntimeEnvironment.application);
        }
    }

    private static void cancelPendingRequests(Context context) {
        // A filter that always returns true makes cancelAll cancel every request in the app's
        // shared Volley queue.
        VolleyQueueHolder.getInstance(context).getRequestQueue().cancelAll(request -> true);
    }

    /** Starts the activity that the launcher intent of this package names. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Cancelling first keeps replies to an earlier launch's requests out of this one.
        cancelPendingRequests(context);
        // The manifest's launcher entry decides which activity starts, so the package must declare
        // one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
        return controller.get();
    }

    /** Lets the given time pass on the main thread, in small steps so that animations run. */
    public static void idle(long millis) {
        // Steps of 100 ms round up: idle(250) runs three steps, 300 ms in all, and idle(0) runs
        // none.
        for (long t = 0; t < millis; t += 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets time pass until the condition holds, for at most 30 seconds of real time. */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time, so a condition that never holds fails
        // after about 30 seconds however much looper time has passed.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked first, so if it already holds, no time passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            idle(100);
            // Yielding gives background threads, such as Volley's network threads, a chance to
            // post their results before the next check.
            Thread.yield();
        }
    }

    /** The intent of the next activity the app started, waiting (bounded) for background work to start it. */
    public static Intent nextIntent(Activity from) {
        // A one-slot array lets the lambda hand back the intent it read.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each intent is taken once and a
        // later call gets the one after it.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates and shows the activity of the intent as the system does: resumed, shown and focused. */
    public static Activity start(Intent intent) {
        return controller(intent).get();
    }

    /** Creates and shows the next activity the app started (waiting for it). */
    public static Activity next(Activity from) {
        return start(nextIntent(from));
    }

    /** Creates and shows the next activity the app started, for a test that pauses and resumes it. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from) {
        return controller(nextIntent(from));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // windowFocusChanged(true) gives the window focus, as the system would after showing
            // it. The 300 ms let posted layout and animation work run.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            idle(300);
            return controller;
        } catch (ClassNotFoundException e) {
            // An intent that names a class which cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Types the credentials into the login form of the launched app and taps Login. */
    public static void submitLogin(Activity main, String email, String password) {
        ((EditText) main.findViewById(ResourceIds.email)).setText(email);
        ((EditText) main.findViewById(ResourceIds.password)).setText(password);
        main.findViewById(ResourceIds.loginGoButton).performClick();
    }

    /** Logs in as john.smith (id 7, no disclaimer) and returns the home page the app opens after the sync. */
    public static Activity logIn() throws ClassNotFoundException {
        return logIn("john.smith@northwind.example", "Harbour77");
    }

    /** Starts the stub server and the app, logs in through the login form (agreeing to the user's
     *  disclaimer, if any), waits for the sync and returns the home page that the app opens. */
    public static Activity logIn(String email, String password) throws ClassNotFoundException {
        StubServer.start();
        Activity main = launch();
        // Five seconds pass so the launch screen finishes before the login form is filled in.
        idle(5000);
        submitLogin(main, email, password);
        Intent[] home = new Intent[1];
        // agreed makes sure the disclaimer's Agree button is tapped only once, even while the
        // disclaimer stays on screen.
        boolean[] agreed = new boolean[1];
        idleUntil(() -> {
            if (!agreed[0] && main.findViewById(ResourceIds.disclaimer).isShown()) {
                agreed[0] = true;
                main.findViewById(ResourceIds.agree).performClick();
            }
            // The wait ends once the app has started its next activity, the home page.
            return (home[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        // The home page is built here from that intent, because Robolectric does not start it by
        // itself.
        return start(home[0]);
    }

    /** Taps home button n (1 to 9) of the home page. */
    public static void tapHome(Activity home, int n) {
        // An n outside 1 to 9 throws ArrayIndexOutOfBoundsException.
        home.findViewById(HOME_BUTTONS[n - 1]).performClick();
    }

    /** Taps home button n, then the list rows with these names one after the other, and returns the
     *  screen that the last tap opened. */
    public static Activity open(Activity home, int button, String... rows) {
        tapHome(home, button);
        // Every step expects its tap to start a new activity. A row that only changes the current
        // screen would make next time out.
        Activity screen = next(home);
        for (String row : rows) {
            tap(screen, row);
            screen = next(screen);
        }
        return screen;
    }

    /** Taps the shown view with this text (ignoring case): a list row as the list takes a tap on it,
     *  else the view or the nearest parent of it that takes taps. */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs from the text view to the first ancestor that has a click listener, stopping
        // below a list so that the row itself is never skipped over.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        // A row of an AdapterView usually has no listener of its own, so the tap goes through
        // performItemClick with the row's position and id, as a real tap would.
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // Otherwise the view that was reached is clicked; for a RecyclerView row without a
            // listener, that is the text view itself.
            view.performClick();
        }
        idle(300);
    }

    /** The row of the list on screen that shows this text (ignoring case). */
    public static View row(Activity activity, String text) {
        View view = find(activity, text);
        // The text must sit inside a list; the climb stops at the list's direct child, which is
        // the row.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    /** The last shown text view in layout order with this text (ignoring case and the spaces around
     *  it); the lists on screen are scrolled to it if it is not in view. */
    public static TextView find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The whole screen is searched first, and lists are scrolled only if that finds nothing.
        TextView found = find(root, text);
        List<View> lists = new ArrayList<>();
        collectLists(root, lists);
        for (View list : lists) {
            // Counts come from the adapter, so rows that are not yet laid out are included.
            int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
            // Each list is scrolled one position at a time, with 100 ms for new rows to be laid
            // out, until a search of the whole screen finds the text. Lists stay scrolled where
            // they were left.
            for (int i = 0; i < count && found == null; i++) {
                if (list instanceof RecyclerView)
                    ((RecyclerView) list).scrollToPosition(i);
                else
                    ((AbsListView) list).setSelection(i);
                idle(100);
                found = find(root, text);
            }
        }
        // The error lists the texts that are shown, to show what the screen held at the time.
        if (found == null)
            throw new AssertionError("no \"" + text + "\" on " + textsOnScreen(activity));
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown())
            return null;
        TextView found = null;
        // Both sides are trimmed and case is ignored, so " Save " matches "save".
        if (view instanceof TextView && text.trim().equalsIgnoreCase(((TextView) view).getText().toString().trim()))
            found = (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A later child's match replaces an earlier one, and a child's match replaces the
                // parent's own, so the last match in layout order is returned.
                TextView inChild = find(((ViewGroup) view).getChildAt(i), text);
                if (inChild != null)
                    found = inChild;
            }
        return found;
    }

    private static void collectLists(View view, List<View> lists) {
        if (!view.isShown())
            return;
        // A RecyclerView without an adapter is left out, because its rows cannot be counted.
        if ((view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) || view instanceof AbsListView)
            lists.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectLists(((ViewGroup) view).getChildAt(i), lists);
    }

    /** The texts of the text views that are shown on the activity's screen, in layout order. */
    public static List<String> textsOnScreen(Activity activity) {
        return textsOnScreen(activity.getWindow().getDecorView());
    }

    /** The texts of the shown text views under view (a hint in brackets where a text is empty), in layout order. */
    public static List<String> textsOnScreen(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field with the hint "Email" is listed as "[Email]", and a view with neither
            // text nor hint adds nothing.
            if (text != null && text.length() > 0)
                texts.add(text.toString());
            else if (hint != null && hint.length() > 0)
                texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
