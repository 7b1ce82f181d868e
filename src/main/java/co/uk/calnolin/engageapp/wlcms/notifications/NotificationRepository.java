/*
 * Stores and reads push notifications in the app database. saveNotifications turns each JSON
 * object of a server array into ContentValues and writes them in one saveAll call, while
 * getNotifications reads the notifications table newest first and toNotifications maps each row to
 * a PushNotification.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;
import co.uk.calnolin.engageapp.core.data.JsonConverter;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRepository {

    private AppDatabase database;

    public NotificationRepository(Context context) {
        EngageApplication application = (EngageApplication) context.getApplicationContext();
        this.database = application.getDatabase();
    }

    /**
     * Every notification built here is marked unread, with 0 and 0L passed as the defaults for id
     * and timestamp.
     */
    private ArrayList toNotifications(ArrayList<ContentValues> rows) {
        ArrayList<PushNotification> notifications = new ArrayList();

        for (ContentValues row : rows) {

            PushNotification notification = new PushNotification();
            notification.setRead(false);

            notification.setAdditionalData(ContentValuesReader.getString(row, "additionaldata"));
            notification.setMessage(ContentValuesReader.getString(row, "message"));
            notification.setTitle(ContentValuesReader.getString(row, "title"));
            notification.setAction(ContentValuesReader.getString(row, "action"));

            notification.setId(ContentValuesReader.getInt(row, "id", 0));
            notification.setTimestamp(ContentValuesReader.getLong(row, "timestamp", 0L));

            notifications.add(notification);
        }

        return notifications;
    }

    private NotificationTable notificationTable = new NotificationTable();

    public ArrayList getNotifications() {

        String where = String.format("%s != 1", "deleted");
        // No where clause is passed, so every row of the table comes back, sorted by timestamp
        // descending so the newest is first.
        ArrayList<ContentValues> notifications = database.query(notificationTable, null, null, "timestamp DESC", null);
        return toNotifications(notifications);
    }

    public void saveNotifications(JSONArray notifications) {
        ArrayList<ContentValues> notificationValues = new ArrayList();
        for (int i = 0; i < notifications.length(); i++) {
            // An element that isn't a JSON object is skipped silently, so one bad entry doesn't
            // stop the rest being saved; an empty array leads to saveAll with an empty list.
            try {

                JSONObject jsonNotfication = notifications.getJSONObject(i);
                notificationValues.add(JsonConverter.toContentValues(jsonNotfication));

            } catch (JSONException e) {

            }
        }

        database.saveAll(new NotificationTable(), notificationValues);
    }


}
