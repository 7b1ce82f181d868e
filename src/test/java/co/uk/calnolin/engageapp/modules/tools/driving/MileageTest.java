/*
 * Robolectric tests for the mileage tool, driven through the app's own screens from a logged-in
 * home page. The first test starts the tracking service by hand, feeds it two location fixes and
 * checks the distance on screen and in the log. The other two seed the trip store directly with
 * saveTrips and then check the log list's scrolling and deletion, and the CSV email export.
 * Latitude steps of 0.0145 degrees are used throughout, and each one reads as about one mile.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.modules.tools.ToolsDatabase;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MileageTest {

    /**
     * The Robolectric application that every system service and shadow in these tests is taken
     * from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a network-provider fix with 20 m accuracy, stamped with both the current wall-clock
     * time and the elapsed-realtime clock, so code reading either timestamp sees a current fix.
     */
    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(20);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Saves trips i = 0..n-1 from "Depot i" to "Site i" through the app's store. */
    private void saveTrips(int n) {
        // Each trip starts at the same point and ends 0.0145 × (i + 1) degrees further north. Trip
        // 4 ends 0.0725 degrees away, which the log shows as 5.01 Miles, and trip 1 ends 0.029
        // degrees away, which shows as 2.00.
        ToolsDatabase store = new ToolsDatabase(app).open();
        for (int i = 0; i < n; i++) {
            MileageTrip trip = new MileageTrip(fix(51.5, -0.12), "Depot " + i, "Trip " + i);
            trip.addPoint(fix(51.5 + 0.0145 * (i + 1), -0.12), "Site " + i);
            store.insertMileage(trip);
        }
        store.close();
    }

    /** Home page, "Our Story", the CMS category "Explore", its CMS row "Mileage". */
    private static ActivityMileage openMileage() throws Exception {
        // Passes index 7 and then the two row labels to AppDriver.open, which returns the screen
        // they lead to.
        return (ActivityMileage) AppDriver.open(AppDriver.logIn(), 7, "Explore", "Mileage");
    }

    @Test
    public void tripIsTrackedThenSavedToTheLog() throws Exception {
        ActivityMileage mileage = openMileage();
        assertTrue(AppDriver.textsOnScreen(mileage).contains("Press Start To Begin"));

        // The system runs the service that Start asks for, and binds the screen to it.
        ServiceController<EngageMileageService> service = Robolectric.buildService(EngageMileageService.class);
        ComponentName name = new ComponentName(app, EngageMileageService.class);
        // When the screen binds to the service, Robolectric hands back the binder from the
        // service's own onBind, so the screen talks to the same instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(null));
        // Unbinding then leaves the screen's connection alone instead of calling
        // onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Lists the service as running in ActivityManager, for code that checks running services
        // rather than its binding.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        // The login started the push registration service; the next one is the one Start asks for.
        shadowOf(app).clearStartedServices();
        mileage.findViewById(ResourceIds.btnStart).performClick();
        // Robolectric only records the intent that Start sends, so the test hands that intent to
        // the service and runs its create and start-command steps itself.
        service.withIntent(shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppDriver.idle(500);
        assertTrue(AppDriver.textsOnScreen(mileage).containsAll(Arrays.asList("Updating Location...", "Stop")));
        // The ongoing notification offers Stop.
        Notification note = shadowOf(service.get()).getLastForegroundNotification();
        // The notification's first action must carry the service's stop-foreground action.
        assertEquals("co.uk.calnolin.engage.app.engagemileageservice.stopforeground",
                shadowOf(note.actions[0].actionIntent).getSavedIntent().getAction());

        // After Start, a dialog with a text field asks for the journey's purpose, and the positive
        // button accepts the text typed here.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Client visit");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The two fixes lie 0.0145 degrees of latitude apart, about 1.61 km, which the screen
        // shows as "1.0 Travelled". The 3 s idle lets the first fix be taken before the second one
        // arrives.
        shadowOf(locations).simulateLocation(fix(51.5000, -0.1200));
        AppDriver.idle(3000);
        shadowOf(locations).simulateLocation(fix(51.5145, -0.1200));
        AppDriver.idle(500);
        assertTrue(AppDriver.textsOnScreen(mileage).contains("Lat: 51.5145, Lon: -0.1200\n1.0 Travelled"));

        // Pressing the same button again stops tracking, and its label goes back to "Start".
        mileage.findViewById(ResourceIds.btnStart).performClick();
        assertTrue(AppDriver.textsOnScreen(mileage).contains("Start"));

        mileage.findViewById(ResourceIds.btnView).performClick();
        Activity log = AppDriver.next(mileage);
        // The stopped trip appears in the log with the purpose typed earlier, both end points and
        // two decimal places of miles.
        assertTrue(AppDriver.textsOnScreen(log).containsAll(Arrays.asList("Business Mileage Log", "Client visit",
                "From: Lat: 51.5000, Lon: -0.1200", "To: Lat: 51.5145, Lon: -0.1200", "1.00 Miles")));
    }

    @Test
    public void logShowsEachTripOnScrollAndDeletesOne() throws Exception {
        // Eight rows are more than the list shows at once, so reaching row 4 after row 7 makes it
        // reuse row views.
        saveTrips(8);
        ActivityMileage mileage = openMileage();
        mileage.findViewById(ResourceIds.btnView).performClick();
        ActivityViewMileage log = (ActivityViewMileage) AppDriver.next(mileage);

        // Rows scrolled into view show their own trip, not the text of a reused row.
        ListView list = log.getListView();
        list.setSelection(7);
        AppDriver.idle(500);
        list.setSelection(4);
        AppDriver.idle(500);
        assertTrue(AppDriver.textsOnScreen(log).containsAll(Arrays.asList("Trip 4", "From: Depot 4", "To: Site 4", "5.01 Miles")));

        // Clicks the item at position 4, passing the first visible child as the clicked view.
        list.performItemClick(list.getChildAt(0), 4, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete This Journey?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(500);
        // The confirmed delete removes only the one trip, so eight rows become seven.
        assertEquals(7, list.getCount());
        assertFalse(AppDriver.textsOnScreen(log).contains("Trip 4"));
    }

    @Test
    public void emailExportsTheLogAsCsv() throws Exception {
        saveTrips(2);
        ActivityMileage mileage = openMileage();
        // Where the locale writes a decimal comma, the miles keep their point, so each row keeps
        // the header's five fields.
        Locale.setDefault(Locale.GERMANY);
        mileage.findViewById(ResourceIds.btnEmail).performClick();

        Intent chooser = shadowOf(mileage).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App Mileage Report", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Reads the attached CSV from the file path of the Uri given as the stream extra.
        List<String> csv = Files.readAllLines(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        assertEquals("Date,From,To,Purpose,Miles", csv.get(0));
        // Row 2 is the second trip, one line below the header. It ends 0.029 degrees north, so its
        // miles read 2.00 with a point even under the German locale.
        assertTrue(csv.get(2).endsWith(",\"Depot 1\",\"Site 1\",\"Trip 1\",2.00"));
    }
}
