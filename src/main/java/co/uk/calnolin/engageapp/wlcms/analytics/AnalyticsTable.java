/*
 * Describes the analytics table to the shared DbTable layer and turns its rows back into
 * AnalyticsEvent objects. The constructor registers the table name and a map of column names to
 * types. parseRow overrides the DbTable hook and delegates to toEvent, so rows read through
 * parseRows come back as events.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.core.database.DbTable;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;

import java.util.HashMap;

public class AnalyticsTable extends DbTable {

    public AnalyticsTable(){
        super("analytics");
        //users user id to identfy what events belongs to who
        HashMap columns = new HashMap();
        columns.put("pageType", "text");
        columns.put("pageId", "num");
        columns.put("time", "num");
        columns.put("extraData", "text");
        columns.put("eventType", "text");
        columns.put("userID", "num");
        setColumns(columns);
    }

    //This is taking the values from the content value and converting it back to an analytic values
    public AnalyticsEvent toEvent(ContentValues values){
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventType(ContentValuesReader.getString(values, "eventType"));
        event.setPageType(ContentValuesReader.getString(values, "pageType"));
        // Missing pageId and time fall back to zero; the string columns are read without a
        // default.
        event.setPageId(ContentValuesReader.getInt(values, "pageId", 0));
        event.setExtraData(ContentValuesReader.getString(values, "extraData"));
        event.setTime(ContentValuesReader.getLong(values, "time", 0L));
        // userID is declared as a number column but read back as a string, to match the event's
        // string field.
        event.setUserId(ContentValuesReader.getString(values, "userID"));
        return event;
    }

    @Override
    public Object parseRow(ContentValues values){
        return toEvent(values);
    }
}
