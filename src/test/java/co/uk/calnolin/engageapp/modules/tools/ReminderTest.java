/*
 * Drives the reminders tool from the Me section. addReminder types a description, picks a date
 * some days from today and a time through the dialogs, submits and answers the alert. listed reads
 * the descriptions back from the screen's reminderList. Alarms and notifications are read from the
 * application's AlarmManager and NotificationManager shadows, and sending an alarm's PendingIntent
 * fires it at once. The tests cover the alarm, notification and delete path for one reminder, then
 * three reminders keeping three alarms and a past reminder being dropped on resume.
 */
package co.uk.calnolin.engageapp.modules.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** Fills the form through its pickers (days from today, hour, minute) and confirms it. */
    static void addReminder(ActivityReminders screen, String text, int days, int hour, int minute) {
        ((EditText) screen.findViewById(ResourceIds.descriptionTextBox)).setText(text);
        // Starts from today on the device clock and adds days, rolling into the next month or year
        // as Calendar does; 1 day from 31 January gives 1 February.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        screen.findViewById(ResourceIds.dateTextBox).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it passes through unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the picked date reaches its field before the time dialog opens.
        AppDriver.idle(100);
        screen.findViewById(ResourceIds.timeTextBox).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        screen.findViewById(ResourceIds.btnSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(500);
    }

    /** The descriptions the reminder list shows, in list order. */
    private static List<String> listed(ActivityReminders screen) {
        List<String> texts = new ArrayList<>();
        // Goes through the adapter, so rows off screen count too; an empty list holds one item
        // reading No Records Found.
        for (int i = 0; i < screen.reminderList.getCount(); i++)
            texts.add(((ReminderItem) screen.reminderList.getItemAtPosition(i)).getDescription());
        return texts;
    }

    private static ShadowAlarmManager alarms() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static List<Notification> notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void addListRingAndDeleteReminderFromMeSection() throws Exception {
        // Home page, "Me", "Reminders".
        ActivityReminders screen = (ActivityReminders) AppDriver.open(AppDriver.logIn(), 1, "Reminders");

        addReminder(screen, "Dentist", 1, 9, 30);
        assertEquals(Arrays.asList("Dentist"), listed(screen));

        // At its time the alarm's broadcast reaches ToolsAlarmHandler, which shows the notification.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Sending the PendingIntent delivers the broadcast now instead of at the reminder's time.
        alarm.operation.send();
        AppDriver.idle(500);
        Notification shown = notifications().get(0);
        assertEquals("Dentist", shown.extras.getString(Notification.EXTRA_TEXT));
        // The vibrate bit must be set among the notification's defaults.
        assertTrue((shown.defaults & Notification.DEFAULT_VIBRATE) != 0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityReminders.class.getName(), tap.getComponent().getClassName());

        // Deleting asks first, removes the row and cancels the alarm.
        screen.reminderList.performItemClick(null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(500);
        assertEquals(Arrays.asList("No Records Found"), listed(screen));
        // Deleting also removes the alarm from the shadow's schedule, so none is left.
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void remindersKeepTheirOwnAlarmsAndPastOnesLeaveTheList() throws Exception {
        Activity me = AppDriver.open(AppDriver.logIn(), 1);
        AppDriver.tap(me, "Reminders");
        ActivityController<ActivityReminders> controller = AppDriver.nextController(me);
        ActivityReminders screen = controller.get();
        // Added 2, 1 and 3 days ahead, all at 10:00, so the list's order later shows sorting by
        // time rather than by insertion.
        addReminder(screen, "Later", 2, 10, 0);
        addReminder(screen, "Sooner", 1, 10, 0);
        addReminder(screen, "Latest", 3, 10, 0);

        // Each reminder has its own id, so none of the three alarms replaced another.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // AlarmManager replaces an alarm whose PendingIntent matches an earlier one, so three
        // entries show the three intents differ.
        assertEquals(3, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled)
            alarm.operation.send();
        AppDriver.idle(500);
        // Each alarm posts its own notification, so there are three rather than one replaced
        // twice.
        assertEquals(3, notifications().size());

        // A reminder whose time has passed leaves the list when the screen comes back.
        controller.pause();
        // Subtracting 86400000 ms, one day, puts this reminder's time in the past.
        new ToolsDatabase(screen).open().insertReminder(new ReminderItem("Yesterday", 300, System.currentTimeMillis() - 86400000L));
        controller.resume();
        AppDriver.idle(500);
        // Yesterday is gone and the rest are in time order, not in the order they were added.
        assertEquals(Arrays.asList("Sooner", "Later", "Latest"), listed(screen));
    }
}
