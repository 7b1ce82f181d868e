/*
 * Turns each incoming cloud message into one system-tray notification and then bumps a stored
 * badge counter. onMessageReceived reads the bundle's "message" string as JSON, parseMessage
 * copies its fields into a PushNotification, and showNotification picks the screen to open, wraps
 * it in a pending intent and posts it under a fixed id. The badge step runs after the notification
 * step whether or not the JSON parsed. That step reads and writes the shared preferences file
 * whose name AppSettings supplies.
 */
package co.uk.calnolin.engageapp.core.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.ActivityMain;
import co.uk.calnolin.engageapp.wlcms.notifications.ActivityNotificationList;
import co.uk.calnolin.engageapp.wlcms.notifications.PushNotification;

import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public  class EngageGcmListenerService extends GcmListenerService {

    private final String badgeNumberKey = "badge_number";



    private final String logTag = "GcmIntentService";

    /* Parse the json message into a notification object */
    private PushNotification parseMessage(JSONObject json) {
        // Each opt call returns a default for a missing key: 0 for numbers and an empty string for
        // text, so a partial payload still yields a notification.
        PushNotification n = new PushNotification();
        n.setTimestamp(json.optLong("timestamp"));
        n.setAction(json.optString("action"));
        n.setMessage(json.optString("message"));
        n.setId(json.optInt("userID"));
        n.setTitle(json.optString("title"));
        n.setAdditionalData(json.optString("additionalData"));
        // Only an updateRequired of exactly 1 marks the notification as read; 0, 2 or a missing
        // key leave it unread.
        n.setRead(json.optInt("updateRequired") == 1 ? true : false);
        return n;
    }

    /**
     * Generates a notification and displays it in the system tray.
     *
     * @param notification Broadcast message to distribute
     */
    private void showNotification(PushNotification notification) {

        Intent intent;
        String user = AppRegistry.getInstance().getSettings().getUser().getUsername();
        // An empty stored username sends the tap to ActivityMain with the payload copied into
        // extras; otherwise the registry maps action and additional data to a screen.
        if (user.equalsIgnoreCase("")){
            intent = new Intent(this, ActivityMain.class);
            intent.putExtra("message", notification.getMessage());
            intent.putExtra("additionaldata", notification.getAdditionalData());
            intent.putExtra("title", notification.getTitle());
            intent.putExtra("action", notification.getAction());
        } else {
            intent = AppRegistry.getInstance().getIntents().buildIntent(getApplicationContext(), notification.getAction(), notification.getAdditionalData());
            if (intent == null) {
                // default if no action supplied or function not matched
                intent = new Intent(this, ActivityNotificationList.class);
            }
        }

        // Remove all previously created activities from stack for this task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once; the request code is always 0.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this).
                        setSmallIcon(AppRegistry.getInstance().getLauncherIcon()).
                        setContentTitle(notification.getTitle()).
                        setContentText(notification.getMessage()).
                        setAutoCancel(true).
                        setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).
                        setSound(sound).
                        setContentIntent(pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int noteId = 324; // use one constant notification id, so that new notification replaces existing one
        notificationManager.notify(noteId, builder.build());
    }

    public EngageGcmListenerService() { }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        System.out.println("GCM = Got Message");
        // An empty bundle skips both the notification and the badge update.
        if (!data.isEmpty()) {
            String message = data.getString("message");
            JSONObject json = null;
            try {
                json = new JSONObject(message);
                showNotification(parseMessage(json));
            } catch(JSONException ex) {
                ex.printStackTrace();
            }

            Log.i(logTag, "Received: " + data.toString());

            AppSettings settings = AppRegistry.getInstance().getSettings();
            SharedPreferences sharedPrefs = getApplication().getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            String badgeNumber = sharedPrefs.getString(badgeNumberKey, "");
            // The counter only advances once a value already exists under the key, so "4" becomes
            // "5", but an absent or empty value is left untouched and nothing is created here.
            // commit writes synchronously before the method returns.
            if (badgeNumber != null && badgeNumber.length() > 0) {
                int badgeNo = 1 + Integer.valueOf(badgeNumber).intValue();
                editor.putString(badgeNumberKey, String.valueOf(badgeNo));
                editor.commit();
            }
        }
    }
}
