package co.uk.calnolin.engageapp.core.categories;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Reads a location from the network or GPS provider. The LocationListener callbacks do nothing, so
 * values change only through updateLocation.
 */
public class LocationTracker extends Service implements LocationListener {

    private final Context context;

    // flag for GPS status
    boolean gpsEnabled = false;

    // flag for network status
    boolean networkEnabled = false;

    // flag for whether any provider can supply a location
    boolean locationEnabled = false;

    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Queries the providers at once, so a last known fix is available right after construction.
     */
    public LocationTracker(Context context) {
        this.context = context;
        updateLocation();
    }

    /**
     * Prefers the network provider. GPS is tried only when the network gave no last known
     * location. Returns null when neither has one. Any exception, such as a missing location
     * permission, is printed and swallowed.
     */
    public Location updateLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers disabled, locationEnabled keeps its previous value.
            if (!gpsEnabled && !networkEnabled) {

            } else {
                this.locationEnabled = true;
                // First get location from Network Provider
                if (networkEnabled) {
                    // Updates are requested at most every 60000 ms or 10 m, with this object as
                    // listener, until the end of this method.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        this.location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // Skipped when the network provider already gave a location.
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            this.location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }
            // The listener does nothing, so the providers are released once read.
            locationManager.removeUpdates(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.location;
    }


    /**
     * Without a fix this returns the last stored value, or 0.0 if none was ever read.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude *
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/Network Enabled *
     */

    public boolean canGetLocation() {
        // True once any provider was seen enabled. A later check with both disabled does not reset
        // it.
        return this.locationEnabled;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This service does not support binding.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
