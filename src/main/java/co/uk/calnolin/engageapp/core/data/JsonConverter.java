/*
 * Flattens JSON objects into ContentValues, one per object, keyed by the lowercased JSON names.
 */
package co.uk.calnolin.engageapp.core.data;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter
{
    public static ContentValues toContentValues (JSONObject jObject) {
        ContentValues values = new ContentValues();

        Iterator<String> jsonKeys = jObject.keys();

        while (jsonKeys.hasNext()) {
            String jKey = jsonKeys.next();

            try {
                Object jObj = jObject.get(jKey);
                // Integers and longs stay numeric; every other value, including doubles, booleans
                // and nested objects or arrays, is stored as its string form.
                if (jObj instanceof Integer) {
                    values.put(jKey.toLowerCase(), jObject.getInt(jKey));
                } else if (jObj instanceof Long) {
                    values.put(jKey.toLowerCase(), jObject.getLong(jKey));
                } else {
                    values.put(jKey.toLowerCase(), jObject.getString(jKey));
                }
            } catch (Exception e) {
                // This empty fallback uses the key as given, not lowercased.
                values.put(jKey, "");
            }
        }
        return values;
    }

    public static List toContentValuesList(JSONArray jArray) {
        List<ContentValues> cvItems = new ArrayList<>();

        for(int i = 0; i < jArray.length(); ++i) {
            // Elements that are not objects are skipped, so the list can be shorter than the
            // array; order is kept.
            if (jArray.optJSONObject(i) != null)
                cvItems.add(JsonConverter.toContentValues(jArray.optJSONObject(i)));
        }
        return cvItems;
    }
}
