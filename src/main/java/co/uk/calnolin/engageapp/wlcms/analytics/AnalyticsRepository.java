/*
 * Stores analytics events in the app database's analytics table, and reads or removes them for the
 * reporter. Every access locks on the shared database object, so saves from screens and reads or
 * deletes from the reporter's thread run one at a time. Events are saved only while a user is
 * logged in; otherwise saveEvent does nothing.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import android.content.ContentValues;
import android.content.Context;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.database.AppDatabase;

import java.util.ArrayList;

public class AnalyticsRepository {

    private AppDatabase database;
    private AppSettings config;

    public AnalyticsRepository(Context context){
        this.database = ((EngageApplication)context.getApplicationContext()).getDatabase();
        config = AppRegistry.getInstance().getSettings();
    }

    public ArrayList getPendingEvents(){
        synchronized(database){
            // Ordered by time ascending, because the reporter uses the last row's time as its
            // delete cutoff.
            ArrayList rows = database.query(new AnalyticsTable(), null, null, "time ASC", null);
            AnalyticsTable table = new AnalyticsTable();
            return table.parseRows(rows);
        }
    }

    public void deleteEventsBefore(long time){
        synchronized(database){
            // The cutoff is inclusive: with time 1000, a row stamped exactly 1000 is removed as
            // well.
            String sql = String.format("DELETE FROM %s WHERE %s <= %d", "analytics", "time", time);
            database.execute(sql);
        }
    }
    //save the event to the database to then be sent to the server later
    public void saveEvent(AnalyticsEvent item){
        if (config.isLoggedIn()) {
            ContentValues values = new ContentValues();
            values.put("eventType", item.getEventType());
            values.put("pageType", item.getPageType());
            values.put("pageId", item.getPageId());
            values.put("extraData", item.getExtraData());
            values.put("time", item.getTime());

            UserInfo user = AppRegistry.getInstance().getSettings().getUser();
            if (user != null) {
                // When no user is available the userID column is simply left out of the row.
                values.put("userID", user.getUserId());
            }

            synchronized(database){
                this.database.save(new AnalyticsTable(), values);
            }
        }
    }

}
