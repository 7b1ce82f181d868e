package co.uk.calnolin.engageapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as a user would: from the launcher intent, with time passing on the main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the activity that the launcher intent of this package names. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Replies to an earlier test's requests must not reach this test's app.
        VolleyQueueHolder.getInstance(context).getRequestQueue().cancelAll(request -> true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
        return controller.get();
    }

    /** Lets the given time pass on the main thread, in small steps so that animations run. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets time pass until the condition holds, for at most 30 seconds of real time. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            idle(100);
            Thread.yield();
        }
    }

    /** Creates and shows the activity that the given one started last, or returns null. */
    public static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null)
            return null;
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the credentials into the login form of the launched app and taps Login. */
    public static void submitLogin(Activity main, String email, String password) {
        ((EditText) main.findViewById(ResourceIds.email)).setText(email);
        ((EditText) main.findViewById(ResourceIds.password)).setText(password);
        main.findViewById(ResourceIds.loginGoButton).performClick();
    }

    /** Starts the stub server and the app, logs in as the user without a disclaimer, waits for the
     *  sync and returns the home page that the app opens. */
    public static Activity logIn() throws ClassNotFoundException {
        StubServer.start();
        Activity main = launch();
        idle(5000);
        submitLogin(main, "john.smith@northwind.example", "Harbour77");
        Activity[] home = new Activity[1];
        idleUntil(() -> (home[0] = next(main)) != null);
        return home[0];
    }

    /** The texts of the text views that are shown on the activity's screen, in layout order. */
    public static List<String> textsOnScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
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
