/*
 * Robolectric tests for the parking meter screen, with the device's last known GPS location set in
 * advance so the map marker can show. The first test changes the stay and reminder through the
 * time-picker dialogs, starts the meter and lets the main looper's clock run until the reminder
 * alarm posts its notification. It then checks that Clear restores the defaults and leaves no
 * alarm scheduled. The second test checks that a started stay outlives its screen and is dropped
 * once it has run out.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the last known GPS location that the parking screen reads when it opens, with 10 m
     * accuracy.
     */
    private void parkedAt(double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setAccuracy(10);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Opens the time picker with the given button, sets hours and minutes, and confirms with the
     * positive button.
     */
    private static void pickTime(ActivityParking parking, int button, int hours, int minutes) {
        parking.findViewById(button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hours, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps "Parking Meter" in the "Me" list and returns the screen it opens. */
    private static ActivityParking open(Activity me) {
        AppDriver.tap(me, "Parking Meter");
        return (ActivityParking) AppDriver.next(me);
    }

    @Test
    public void meterCountsDownWarnsAndClears() throws Exception {
        // With auto-schedule on, scheduled alarms fire when the looper's clock passes their time,
        // so the reminder can post its notification.
        ShadowAlarmManager.setAutoSchedule(true);
        parkedAt(51.5, -0.12);
        ActivityParking parking = (ActivityParking) AppDriver.open(AppDriver.logIn(), 1, "Parking Meter");
        List<String> texts = AppDriver.textsOnScreen(parking);
        // The defaults are a one-hour stay and a reminder five minutes before it ends.
        assertTrue(texts.contains("01:00:00") && texts.contains("5 Minutes Before") && texts.contains("You are Here"));

        pickTime(parking, ResourceIds.btnChangeTime, 0, 30);
        pickTime(parking, ResourceIds.btnChangeReminder, 0, 10);
        parking.findViewById(ResourceIds.btnStart).performClick();
        AppDriver.idle(3000);
        texts = AppDriver.textsOnScreen(parking);
        // The 30-minute stay has run for 3 s of idle time, so it shows 00:29:57.
        assertTrue(texts.contains("00:29:57") && texts.contains("10 Minutes Before") && texts.contains("You parked here"));

        // Ten minutes before the end, the warning alarm puts up its notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        // The 30-minute stay less the 10-minute reminder puts the alarm 20 minutes after Start,
        // which this idle reaches.
        List<Notification> notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Your Parking Will Expire In 10 Minutes", shadowOf(notes.get(0)).getContentText());

        parking.findViewById(ResourceIds.btnClear).performClick();
        AppDriver.idle(1000);
        texts = AppDriver.textsOnScreen(parking);
        assertTrue(texts.contains("01:00:00") && !texts.contains("You parked here"));
        // Clearing also cancels the reminder alarm, so none is left scheduled.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void reopenedScreenKeepsTheStayUntilItExpires() throws Exception {
        parkedAt(51.5, -0.12);
        Activity me = AppDriver.open(AppDriver.logIn(), 1);
        ActivityParking parking = open(me);
        // A one-minute stay is started, then the screen is closed while the stay is still running.
        pickTime(parking, ResourceIds.btnChangeTime, 0, 1);
        parking.findViewById(ResourceIds.btnStart).performClick();
        parking.finish();

        parkedAt(51.51, -0.13);
        // The fix has moved, but the reopened screen still shows the parked marker, because the
        // stay carries over to the new screen.
        ActivityParking again = open(me);
        assertTrue(AppDriver.textsOnScreen(again).contains("You parked here"));

        // Once the stay has run out, the screen opens with no stay, so a new one can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        again.finish();
        ActivityParking later = open(me);
        assertFalse(AppDriver.textsOnScreen(later).contains("You parked here"));
        later.findViewById(ResourceIds.btnStart).performClick();
        AppDriver.idle(2000);
        // The new stay starts from the one-hour default, and 2 s of idle time shows 00:59:58.
        assertTrue(AppDriver.textsOnScreen(later).contains("00:59:58"));
    }
}
