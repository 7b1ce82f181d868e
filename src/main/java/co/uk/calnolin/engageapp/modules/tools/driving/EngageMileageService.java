/*
 * Tracks a driving trip from fused location updates in a service that is both started and bound,
 * and shows the running mileage in an ongoing notification. onCreate connects a Google API client,
 * and onConnected starts a journey, which requests updates. onLocationChanged then adds each fix
 * to the current MileageTrip, lets it replace the last point, or drops it. Each fix newer than the
 * last point is reported, as end location and miles, to the TripListener and the notification.
 * Stop intents and unbinding lead to onDestroy, which finishes the journey and saves it when its
 * miles exceed zero.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.modules.tools.ToolsDatabase;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EngageMileageService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    /**
     * State codes kept in serviceState. onCreate and start intents set FOREGROUND, onConnected
     * sets CONNECTED, any fix sets TRACKING, and suspension, failure or destruction set
     * DISCONNECTED, so the values do not rise in step with time.
     */
    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTED = 1;
    static final int STATE_FOREGROUND = 2;
    static final int STATE_TRACKING = 3;
    /**
     * One ID for startForeground and every notify call, so each update replaces the foreground
     * notification instead of adding another.
     */
    private static final int MILEAGE_NOTIFICATION_ID = 332;

    /**
     * Used for the Geocoder and the database; onCreate reassigns it to the base context, so values
     * set by the constructors matter only before onCreate.
     */
    private Context context;
    private IBinder binder = new EngageMileageBinder(this);
    /**
     * Null until setTrackingListener is called; while it is null, dispatchLocation skips geocoding
     * and reports nothing.
     */
    private TripListener trackingListener;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private int serviceState = STATE_DISCONNECTED;
    /**
     * Non-null only between startJourney and finishJourney; isTracking and the getters check it.
     */
    private MileageTrip currentJourney = null;
    /**
     * Wall-clock time of the last added or replaced point, used for the 30-second wait in
     * onLocationChanged.
     */
    private DateTime lastFixTime = null;
    private boolean vibrateEnabled = true;
    /**
     * Built on first use and reused afterwards, so later calls change only its content text.
     */
    private NotificationCompat.Builder notificationBuilder = null;
    private float totalMiles = 0.0f;
    /**
     * Every finished journey is added here, including zero-mile ones that are not saved.
     */
    private ArrayList finishedJourneys = new ArrayList();
    private ToolsDatabase database;
    private boolean loggingEnabled = false;

    public EngageMileageService() {
        context = getBaseContext();
    }

    private void log(String message){
        if(loggingEnabled){
            Log.i("Engage Mileage Service",message);
        }
    }

    public EngageMileageService(Context context) {
        this.context = context;
    }

    /**
     * Posts the notification at 0.0 miles, then promotes the service under the same ID. A start
     * intent that arrives mid-trip resets the text and serviceState until the next fix.
     */
    private void enterForeground() {
        Notification note = buildNotification(0.0f).build();
        note.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT;
        NotificationManagerCompat.from(this).notify(MILEAGE_NOTIFICATION_ID, note);
        serviceState = STATE_FOREGROUND;
        startForeground(MILEAGE_NOTIFICATION_ID, note);
    }

    /**
     * stopForeground(true) also removes the notification. onDestroy, which saves the journey,
     * follows stopSelf only once no client is still bound.
     */
    private void handleStopForeground(){
        log("Received Stop Foreground Intent");
        stopForeground(true);
        stopSelf();
    }

    /**
     * The first call adds a tap intent that opens ActivityMileage and a Stop action that sends the
     * stopforeground action back to onStartCommand.
     */
    private NotificationCompat.Builder buildNotification(float miles) {
        if (notificationBuilder == null) {
            Intent mainIntent = new Intent(this, ActivityMileage.class);
            mainIntent.setAction("co.uk.calnolin.engage.app.engagemileageservice.main");
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingMainIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent stopIntent = new Intent(this, EngageMileageService.class);
            stopIntent.setAction("co.uk.calnolin.engage.app.engagemileageservice.stopforeground");
            PendingIntent pendingStopIntent = PendingIntent.getService(this, 0, stopIntent, 0);

            notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle("Mileage Calculator")
                    .setTicker("Employee Engage Mileage Calculator")
                    .setSmallIcon(AppRegistry.getInstance().getLauncherIcon())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setContentIntent(pendingMainIntent)
                    .addAction(AppRegistry.getInstance().getLauncherIcon(), "Stop", pendingStopIntent);

            // Fixed when the builder is first created, because later calls reuse it;
            // setOnlyAlertOnce keeps updates from vibrating again.
            int vibrateValue = 0;
            if (vibrateEnabled) {
                vibrateValue = Notification.DEFAULT_VIBRATE;
            }
            notificationBuilder.setDefaults(vibrateValue);
        }

        // One decimal place in the default locale: 12.345f shows as "12.3 Miles - Click To View".
        notificationBuilder.setContentText(String.format("%.1f Miles - Click To View", miles));


        return notificationBuilder;
    }

    private void updateNotification(float miles) {
        totalMiles = miles;
        Notification note = buildNotification(totalMiles).build();
        NotificationManagerCompat.from(this).notify(MILEAGE_NOTIFICATION_ID, note);
    }

    /**
     * Goes through startService so that onStartCommand handles the stop; if the service is not
     * running, it is created first and onCreate still connects the client.
     */
    public static void stopTracking(Context c){
        Intent stop = new Intent(c, EngageMileageService.class);
        stop.setAction("co.uk.calnolin.engage.app.engagemileageservice.stopforeground");
        c.startService(stop);
    }

    /**
     * The journey does not start on this intent; it starts in onConnected.
     */
    public static void startTracking(Context c){
        Intent start = new Intent(c, EngageMileageService.class);
        start.setAction("co.uk.calnolin.engage.app.engagemileageservice.startforeground");
        c.startService(start);
    }

    /**
     * Falls back to "Lat: 53.8000, Lon: -1.5500" style text when the lookup throws IOException or
     * finds nothing. Otherwise it joins the first result's street, locality and postcode and skips
     * null parts, so a result with no postcode ends in ", " and one with none of the three gives
     * an empty string. The lookup blocks the calling thread.
     */
    public String reverseGeocode(double latitude, double longitude) {
        String address = String.format("Lat: %.4f, Lon: %.4f",latitude,longitude);
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        List<Address> locations = new ArrayList<>();
        try {
            locations = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {

        }

        if (locations != null) {
            if (!locations.isEmpty()) {
                Address foundLocation = locations.get(0);
                StringBuilder addressComponents = new StringBuilder("");


                if (foundLocation.getThoroughfare() != null) {
                    addressComponents.append(foundLocation.getThoroughfare() + ", ");
                }
                if (foundLocation.getLocality() != null) {
                    addressComponents.append(foundLocation.getLocality() + ", ");
                }
                if (foundLocation.getPostalCode() != null) {
                    addressComponents.append(foundLocation.getPostalCode());
                }
                address = addressComponents.toString();
            }
        }
        return address;
    }

    /**
     * A null location, such as a missing last known location at connection time, gives "Unknown
     * Location" without a lookup.
     */
    public String describeLocation(Location location) {
        String address = "Unknown Location";

        if (location != null) {
            address = reverseGeocode(location.getLatitude(), location.getLongitude());
        }

        return address;
    }

    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Asks for a fix about every 10 s but accepts fixes as often as every 2 s when they are
     * available.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    protected void requestLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    /**
     * The connection check lets both finishJourney and onDestroy call this, even after a
     * suspension or failure.
     */
    protected void stopLocationUpdates() {
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }



    /**
     * context is set before the database is built from it. connect returns at once, so onConnected
     * and the journey come later.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getBaseContext();
        serviceState = STATE_FOREGROUND;
        buildApiClient();
        createLocationRequest();
        apiClient.connect();
        database = new ToolsDatabase(context);
        loggingEnabled = AppRegistry.getInstance().getIssues().isLoggingEnabled();
    }


    /**
     * A null intent, as on a restart of a sticky service, or an intent with no action returns
     * START_NOT_STICKY and does nothing else. Start, stop and unknown actions all return
     * START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int returnFlag = Service.START_STICKY;

        if(intent == null || intent.getAction() == null) {
            returnFlag = Service.START_NOT_STICKY;
        } else if (intent.getAction().equals("co.uk.calnolin.engage.app.engagemileageservice.startforeground")) {
            log("Received Start Foreground Intent ");
            enterForeground();
        } else if (intent.getAction().equals("co.uk.calnolin.engage.app.engagemileageservice.stopforeground")) {
            log("Stop Service Intent Received");
            handleStopForeground();
        }

        return returnFlag;
    }

    /**
     * Each connection finishes any open journey through startJourney and starts a new one; a null
     * last location is reported as "Unknown Location" at zero miles.
     */
    @Override
    public void onConnected(Bundle bundle) {
        log("Google API Connection CONNECTED");
        serviceState = STATE_CONNECTED;
        startJourney();
        dispatchLocation(getLastLocation(),0.0f);
    }

    @Override
    public void onConnectionSuspended(int i) {
        log("Google API Connection SUSPENDED");
        serviceState = STATE_DISCONNECTED;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        log("Google API Connection FAILED"+connectionResult.toString());
        serviceState = STATE_DISCONNECTED;
    }

    @Override
    public void onLocationChanged(Location fixLocation) {
        log("On Location Changed");
        serviceState = STATE_TRACKING;

        //discard any locations with no accuracy, or worse than 200m
        boolean hasBadAccuracy = fixLocation.getAccuracy() > 200;
        // getAccuracy is 0 for a fix with no accuracy, which would pass the 200 m test, so
        // hasAccuracy must be checked as well.
        if (fixLocation.hasAccuracy() && !hasBadAccuracy) {

            DateTime currentFixTime = null;

            Location lastEndLocation = currentJourney.getEndLocation();


            // The first point skips the time and distance checks, and it starts the 30-second
            // wait.
            if(lastEndLocation == null){
                currentFixTime = DateTime.now(TimeZone.getDefault());
                lastFixTime = currentFixTime;

                //if this is our first reading, add it to the trip
                currentJourney.addPoint(fixLocation,describeLocation(fixLocation));

            } else if(fixLocation.getTime() > lastEndLocation.getTime()) {
                // getTime is the fix's own time in ms. A fix that is not newer than the last point
                // returns without any report.
                log("New Location With Better Time");
                //measure how long it has been since the last accepted fix
                currentFixTime = DateTime.now(TimeZone.getDefault());
                boolean enoughTimePassed = false;
                boolean moreAccurate = false;
                boolean biggerDistance = false;

                // lastFixTime changes only when a point is added or replaced, so rejected fixes do
                // not restart the wait. The difference is in seconds.
                long difference = lastFixTime.numSecondsFrom(currentFixTime);
                // The difference must be strictly over 30 s: a fix handled at 10:00:31 after a
                // point kept at 10:00:00 passes, and one at 10:00:30 does not.
                if(difference > 30){
                    enoughTimePassed = true;
                }

                // Accuracy is a radius in metres, so smaller is better: 40 m beats a last point at
                // 60 m.
                if(fixLocation.getAccuracy()< lastEndLocation.getAccuracy()){
                    moreAccurate = true;
                }

                // A move of more than 100 m, such as 150 m, adds a point whatever its accuracy or
                // timing.
                if(fixLocation.distanceTo(lastEndLocation)>100){
                    biggerDistance = true;
                }

                // Example with a last point of 50 m accuracy: a 30 m fix 40 m away, 45 s after
                // that point, is added. Only 10 s after, it goes to the replace test instead and
                // fails that test's 37.5 m limit.
                if((enoughTimePassed && moreAccurate) || biggerDistance){
                    //enough time has passed and the accuracy has improved, or the fix
                    //moved far enough, so add it as a new point

                    log("Ready to Update or Bigger Distance");
                    currentJourney.addPoint(fixLocation,describeLocation(fixLocation));
                    lastFixTime = currentFixTime;

                } else if (moreAccurate) {
                    //if it has a better accuracy, but not enough time has passed,
                    //replace the last location but only if the distance travelled is less
                    //than 75% of the accuracy
                    if(fixLocation.distanceTo(lastEndLocation)<(lastEndLocation.getAccuracy()*0.75f)){

                        // With a last point of 80 m accuracy the limit is 60 m, so a better fix 50
                        // m away replaces it; unlike addPoint, this looks up no address.
                        log("Better Accuracy, Replace: "+fixLocation.getAccuracy());
                        currentJourney.updateLastPoint(fixLocation);
                        lastFixTime = currentFixTime;
                    }
                }
            } else {
                //this is an older fix than what we already have, discard it
                return;
            }

            // Runs for every newer fix, whether it was kept or not, and reverse-geocodes the end
            // location again whenever a listener is set.
            dispatchLocation(currentJourney.getEndLocation(),currentJourney.getMiles());
            updateNotification(currentJourney.getMiles());

        } else {
            // Reached both for fixes without accuracy and for fixes worse than 200 m; nothing is
            // updated.
            log("New Location Has No Accuracy");
        }
    }

    /**
     * Returns true only when a listener received the update; the geocoding runs before the
     * callback.
     */
    private boolean dispatchLocation(Location location,float miles){
        boolean result = false;

        if(trackingListener != null){
            String address = describeLocation(location);
            trackingListener.onTripUpdated(location,address,miles);
            result = true;
        }

        return result;
    }

    public float getJourneyMiles() {
        float miles = 0.0f;
        if (currentJourney != null) {
            miles = currentJourney.getMiles();
        }
        return miles;
    }

    public int getServiceState() {
        return serviceState;
    }

    /**
     * Can return null when no recent fix exists; it needs a connected client.
     */
    public Location getLastLocation() {
        return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

    /**
     * Returns the trip's getPoints result, or a new empty list when no journey is open.
     */
    public ArrayList getJourneyLocations(){
        ArrayList locations = new ArrayList();

        if(currentJourney!=null){
            locations = currentJourney.getPoints();
        }

        return locations;
    }

    /**
     * There are two fallbacks: "Address Unknown" when no journey is open, and "Unknown Location"
     * when the journey's end location is null.
     */
    public String getCurrentAddress() {
        String address = "Address Unknown";

        if(currentJourney!=null){
            address = describeLocation(currentJourney.getEndLocation());
        }

        return address;
    }


    /**
     * An open journey is finished (and saved if it has miles), which removes updates before they
     * are requested again. The new trip has no points, so its first accepted fix is taken as it
     * is.
     */
    public void startJourney(){
        log("Starting Mileage Tracking");
        if(currentJourney!=null){
            finishJourney();
        }
        totalMiles = 0.0f;
        requestLocationUpdates();

        currentJourney = new MileageTrip(null,"","");
    }

    /**
     * currentJourney is cleared first, so isTracking is already false during the save. Returns
     * null when no journey was open; updates are removed in either case.
     */
    public MileageTrip finishJourney() {
        MileageTrip finishedMileage = currentJourney;
        currentJourney = null;
        if (finishedMileage != null) {
            finishedJourneys.add(finishedMileage);
            if(finishedMileage.getMiles()>0){
                saveJourney(finishedMileage);
            }

        }

        log("Tracking finished");

        stopLocationUpdates();
        totalMiles = 0.0f;

        return finishedMileage;
    }

    public void setJourneyName(String name) {
        if(currentJourney!=null){
            currentJourney.setPurpose(name);
        }
    }

    public String getJourneyName(){
        String name = "";
        if(currentJourney!=null && currentJourney.getPurpose()!=null){
            name = currentJourney.getPurpose();
        }
        return name;
    }

    public boolean isTracking(){
        boolean result = false;
        if(currentJourney!=null){
            result = true;
        }
        return result;
    }
    /**
     * Opens the database around the single insert, because the service does not keep it open.
     */
    private void saveJourney(MileageTrip mileageTrip) {
        database.open();
        database.insertMileage(mileageTrip);
        database.close();
    }

    /**
     * Any open journey is finished and saved before updates are stopped and the client is
     * disconnected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isTracking()){
            finishJourney();
        }
        // When a journey was open, finishJourney has already removed updates; this call covers the
        // idle case while the client can still be connected.
        stopLocationUpdates();
        apiClient.disconnect();
        serviceState = STATE_DISCONNECTED;
    }

    public void setTrackingListener(TripListener listener) {
        trackingListener = listener;
    }
}
