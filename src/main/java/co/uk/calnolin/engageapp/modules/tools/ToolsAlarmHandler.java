/*
 * Schedules reminder alarms and turns each alarm broadcast into a toast and a notification.
 * scheduleAlarm packs the title, message, target screen name, light color and id into the
 * broadcast intent, using the id as its request code. onReceive reads them back, supplies defaults
 * for a missing title or message, and posts a notification under the same id. buildNotification
 * makes a tap on the notification open the screen named by the alarm, as mapped by
 * resolveActivityClass.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;
import android.widget.Toast;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.ActivityMain;

public class ToolsAlarmHandler extends WakefulBroadcastReceiver {

    /**
     * Builds the notification only; onReceive posts it.
     */
    private Notification buildNotification(Context context, String activityClass, int alarmId, String title, String message, int color) {

        Class activity = this.resolveActivityClass(activityClass);

        Intent resultIntent = new Intent(context, activity);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Using the alarm id as request code gives each reminder its own tap intent, and
        // FLAG_UPDATE_CURRENT refreshes an existing one with the same id.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, alarmId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibrate pattern starts at once and gives three 700 ms buzzes with 1000 ms gaps. The
        // light blinks 400 ms on and 600 ms off in the given color.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setDefaults(0)
                .setContentTitle(title)
                .setTicker(message)
                .setContentText(message)
                .setSmallIcon(AppRegistry.getInstance().getLauncherIcon())
                .setPriority(Notification.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0, 700, 1000, 700, 1000, 700})
                .setLights(color, 400, 600)
                .setContentIntent(resultPendingIntent);

        Notification notification = builder.build();
        // setDefaults(0) above clears every default, so vibration is added back to the defaults
        // after build.
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        return notification;
    }

    /**
     * Only the exact name ActivityReminders maps to that screen. Any other name falls back to
     * ActivityMain.
     */
    public Class resolveActivityClass(String activityName) {
        Class activity = ActivityMain.class;

        if (activityName.equals("ActivityReminders")) {
            activity = ActivityReminders.class;
        }

        return activity;

    }

    /**
     * triggerAtMillis is used as an absolute wall-clock time for RTC_WAKEUP, not as an offset. The id
     * is the broadcast request code, which keeps one reminder's alarm apart from another's.
     */
    public void scheduleAlarm(Context context, String activity, int id, long triggerAtMillis, String title, String message, int color) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Each value put below is read back by onReceive under the same key.
        Intent intent = new Intent(context, ToolsAlarmHandler.class);
        intent.putExtra("alarm_title", title);
        intent.putExtra("alarm_message", message);
        intent.putExtra("alarm_class", activity);
        intent.putExtra("alarm_color", color);
        intent.putExtra("alarm_id", id);

        // With FLAG_UPDATE_CURRENT, scheduling an id that already has a pending broadcast replaces
        // its extras. Because the intents match, AlarmManager replaces the earlier alarm for that
        // id.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // From KitKat, set() may be deferred by the system, so setExact is used to fire at the
        // chosen time. Before KitKat, set() fires at the given time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }

    }

    /**
     * Handle incoming transmissions from the AlarmManager for reminders
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i("TOOLS", "ALARM RECEIVED!!!");

            // Any exception in this block, such as from absent extras, is caught below and
            // reported with a generic toast.
            Bundle bundle = intent.getExtras();
            String message = bundle.getString("alarm_message");
            String title = bundle.getString("alarm_title");
            int color = bundle.getInt("alarm_color", Color.RED);
            // An absent id gives 0, which then also serves as the notification id.
            int id = bundle.getInt("alarm_id", 0);
            String activityClass = bundle.getString("alarm_class");

            // These defaults keep the toast and notification from showing empty text.
            if (message == null) {
                message = "Alarm Activated";
            }
            if (title == null) {
                title = "Alert!";
            }

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            Notification notification = buildNotification(context, activityClass, id, title, message, color);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Posting under the reminder id replaces an earlier notification with the same id
            // instead of adding a second one.
            notificationManager.notify(id, notification);

        } catch (Exception e) {
            // The stack trace goes to standard error. The user only sees the toast.
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

}
