/*
 * Stand-in for Google Play services' fused location provider: hands on to
 * android.location.LocationManager, so locations come from the platform's providers.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static String provider(LocationRequest request) {
        // Only high accuracy picks GPS and every other priority uses the network provider, while
        // the real API fuses its sources.
        return request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager lm = manager(client);
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
            @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
            @Override public void onProviderEnabled(String provider) { }
            @Override public void onProviderDisabled(String provider) { }
        };
        removeLocationUpdates(client, listener);
        forwarders.put(listener, forwarder);
        // fastestInterval becomes the minimum time and the interval from setInterval is never
        // read, unlike the real API, which aims for that interval.
        manager(client).requestLocationUpdates(provider(request), request.fastestInterval, 0f, forwarder, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null)
            manager(client).removeUpdates(forwarder);
    }
}
