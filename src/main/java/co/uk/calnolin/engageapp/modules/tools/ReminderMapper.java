/*
 * Builds a ReminderItem from one reminders-table row read as ContentValues, taking description,
 * request code and time by column name.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.ContentValues;

class ReminderMapper {
    public static ReminderItem fromValues(ContentValues reminderValues) {
        return new ReminderItem(
                reminderValues.getAsString("description"),
                reminderValues.getAsInteger("request_code"),
                reminderValues.getAsLong("time")
        );
    }
}
