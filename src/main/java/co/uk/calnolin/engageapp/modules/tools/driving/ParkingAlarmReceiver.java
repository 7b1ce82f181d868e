/*
 * Schedules, cancels and receives the parking expiry alarm. scheduleAlarm registers a broadcast
 * PendingIntent to this receiver whose message gives the minutes left. When the alarm fires,
 * onReceive shows that message as a toast and as a high-priority notification that opens
 * ActivityParking. cancelAlarm rebuilds a matching PendingIntent so that the alarm manager can
 * remove the alarm.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.Toast;

import co.uk.calnolin.engageapp.configurators.AppRegistry;

public class ParkingAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a NullPointerException from an intent without extras, lands in
        // the catch block, which shows a generic toast and posts no notification.
        try {
            Log.i("PARKING","ALARM RECEIVED!!!");
            String message = intent.getExtras().getString("alarm_message");
            if(message==null||message.equalsIgnoreCase("")){
                message = "Your Parking Will Expire Soon";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            Notification notification = buildAlarmNotification(message,context);
            // The fixed ID 1321 makes a later alarm replace the earlier notification.
            NotificationManagerCompat.from(context).notify(1321, notification);

        } catch (Exception e) {
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }

    /**
     * The tap intent carries its own fixed message extra, not the one passed in.
     * FLAG_UPDATE_CURRENT refreshes extras on a matching pending intent.
     */
    protected Notification buildAlarmNotification(String message,Context context){
        Intent mainIntent = new Intent(context, ActivityParking.class);
        mainIntent.putExtra("alarm_message","Your Parking Will Expire Soon!");
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingMainIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setDefaults(0) keeps the explicit settings: the vibration starts at once with 700 ms on
        // and 1000 ms off, three buzzes in all, and a red light blinks 400 ms on and 600 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setDefaults(0)
                .setContentTitle("Parking Reminder")
                .setTicker(message)
                .setContentText(message)
                .setSmallIcon(AppRegistry.getInstance().getLauncherIcon())
                .setPriority(Notification.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0,700,1000,700,1000,700})
                .setLights(Color.RED, 400, 600)
                .setContentIntent(pendingMainIntent);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        return builder.build();
    }



    /**
     * at is in the SystemClock.elapsedRealtime timebase, so firing in 15 minutes means passing
     * elapsedRealtime() plus 900000; minutes only fills the message text.
     */
    public void scheduleAlarm(Context context, long at,int minutes) {

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ParkingAlarmReceiver.class);
        intent.putExtra("alarm_message",String.format("Your Parking Will Expire In %d Minutes",minutes));
        // Request code 0 and a plain intent for this class match what cancelAlarm builds, and a
        // new alarm on the same PendingIntent replaces the old one.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, 0);
        // From KitKat on, set may be delayed by batching, so setExact is used to keep the alarm on
        // time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,at,pending);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,at,pending);
        }
    }



    /**
     * PendingIntent matching ignores extras, so this intent, which has no message, still finds the
     * scheduled alarm.
     */
    public void cancelAlarm(Context context) {
        Intent intent = new Intent(context, ParkingAlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
