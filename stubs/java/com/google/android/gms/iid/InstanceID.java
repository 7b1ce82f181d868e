/*
 * Stand-in for Google's instance ID (GCM is not served): gives this installation a token for a
 * sender, made once from a random id and kept in the app's preferences.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        // The real token is an opaque string issued by the server, while this one is built locally
        // from scope, sender and id.
        return scope + ":" + authorizedEntity + ":" + id;
    }
}
