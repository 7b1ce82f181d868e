/*
 * Reads typed values from ContentValues with fallbacks, so callers never get null: strings default
 * to empty and numbers to a default the caller supplies.
 */
package co.uk.calnolin.engageapp.core.data;

import android.content.ContentValues;

public class ContentValuesReader {

    public static String getString (ContentValues contentValues, String key) {
        String value = contentValues.getAsString(key);
        // A stored literal "null" text, in any letter case, is treated like a missing value.
        if (value == null || value.equalsIgnoreCase("null"))
            value = "";

        return value;
    }


    public static int getInt (ContentValues contentValues, String key, int defaultValue) {
        // getAsInteger returns null when the key is absent or the value cannot be converted, and
        // that null selects defaultValue.
        Integer value = contentValues.getAsInteger(key);
        return value != null ? value : defaultValue;
    }

    public static long getLong(ContentValues contentValues, String key, long defaultValue) {
        Long value = contentValues.getAsLong(key);
        return value != null ? value : defaultValue;
    }

    public static double getDouble(ContentValues contentValues, String key, double defaultValue) {
        Double value = contentValues.getAsDouble(key);
        return value != null ? value : defaultValue;
    }
}
