/*
 * Runs a parking timer on a live map. The user picks a meter duration and a reminder lead time,
 * presses Start to pin the car at the current location, and then sees the time left along with a
 * walking marker and a line back to the car. Parking state lives in a ParkingTimer restored in
 * onCreate, while a GoogleApiClient supplies fused location updates that onLocationChanged filters
 * before redrawing the map. onResume connects the client and posts a ticker runnable on the
 * activity's Handler; onPause removes location updates, disconnects and cancels the ticker, and
 * onConnected re-enables start and clear.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.data.PlayServicesChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class ActivityParking extends EngageActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,  LocationListener, OnMapReadyCallback {

    private GoogleApiClient apiClient;

    private GoogleMap map;

    private LocationRequest locationRequest;

    /**
     * Set in onConnected and cleared on pause, suspension or failure. While it is false, start and
     * clear only run the Play Services check.
     */
    private boolean connected = false;

    /**
     * The newest fix accepted by onLocationChanged; a new parking session starts here, and the
     * current-position marker is drawn here.
     */
    private Location lastLocation = null;

    TextView meterTimeView;

    AlarmManager alarmManager;
    PendingIntent alarmIntent;

    Handler handler = new Handler();
    /**
     * Filled from ParkingTimer.restore in onCreate before any display or marker method reads it.
     */
    ParkingTimer parkingState = null;

    Runnable ticker = new ParkingRefreshRunnable(this);

    /**
     * Formats the time HH:MM:SS
     */
    private String formatTime(int hours, int minutes, int seconds){
        // %02d pads each field to two digits, so 1, 2, 5 gives 01:02:05; hours above 99 simply
        // widen.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Redraws the markers and the route, centred on the given location
     */
    private void updateMarkers(Location location){

        // Clearing first means each call redraws the full set of markers and the line rather than
        // adding to them.
        map.clear();

        if (location != null) {

            if (lastLocation != null) {

                // The user's own marker shows a walking figure while parked and a car otherwise.
                int icon = DrawableResources.ic_directions_car_black_18dp;
                if (parkingState.isActive()) {
                    icon = DrawableResources.ic_directions_walk_black_18dp;
                }

                map.addMarker(new MarkerOptions().position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                        .title("You are Here")
                        .icon(BitmapDescriptorFactory.fromResource(icon)));
            }

            // While parked, a car marker goes on the stored parking spot and a straight blue line
            // is drawn from it to the latest fix.
            if (parkingState.isActive()){
                map.addMarker(new MarkerOptions().position(new LatLng(parkingState.getLatitude(), parkingState.getLongitude()))
                        .title("You parked here")
                        .icon(BitmapDescriptorFactory.fromResource(DrawableResources.ic_directions_car_black_18dp)));

                map.addPolyline(new PolylineOptions().add(new LatLng(parkingState.getLatitude(), parkingState.getLongitude()))
                        .add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).color(Color.BLUE));
            }

            // The camera centres on the location passed in, at zoom level 17.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
        }
    }

    /**
     * Formats elapsed seconds from 00:00:00
     */
    String formatElapsed(int elapsedSeconds){
        // For 3725 seconds: 3725/3600 truncates to 1 hour, 3725/60 is 62.08 and 62.08 % 60
        // truncates to 2 minutes, and 3725 % 60 leaves 5 seconds, giving 01:02:05.
        int elapsedHours = (int)(elapsedSeconds / 60.0f / 60.0f);
        int elapsedMinutes = (int)(elapsedSeconds / 60.0f % 60.0f);
        elapsedSeconds = elapsedSeconds % 60;
        return formatTime(elapsedHours, elapsedMinutes, elapsedSeconds);
    }

    /**
     * Updates the time display
     */
    final void updateTimeDisplay(){
        TextView meterTimeTextView = (TextView)findViewById(ResourceIds.meterTime);
        TextView remindMe = (TextView)findViewById(ResourceIds.remindme);

        // While parked, the countdown shows the timer's remaining seconds; when not parked, the
        // full chosen duration is shown, for example 90 minutes as 01:30:00.
        if (parkingState.isActive()){
            Log.d("PARKING", "Is Parked: " + parkingState.remainingSeconds());

            meterTimeTextView.setText(formatElapsed(parkingState.remainingSeconds()));

        }else{
            Log.d("PARKING", "Is NOT Parked: " + parkingState.remainingSeconds());
            meterTimeTextView.setText(formatElapsed(parkingState.getDurationMinutes() * 60));
        }

        remindMe.setText(parkingState.getWarningMinutes() + " Minutes Before");
    }

    /**
     * Fetches the map from the map fragment
     */
    private void initMap(){
        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(ResourceIds.map);

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap){
        map = googleMap;

        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Clears the current parking session
     */
    private void clearParking(){
        if (connected){
            // Runs only while the location client is connected; otherwise the Play Services check
            // runs instead, which is also the path taken after a pause.
            parkingState.reset(this);
            updateTimeDisplay();
            updateMarkers(lastLocation);
        }else{
            PlayServicesChecker.isPlayServicesAvailable(this, true);
        }
    }

    /**
     * Starts parking at the last known location
     */
    private void toggleParking(){
        if (connected){
            // Start only begins a session when none is active; pressing it again while parked does
            // nothing, and ending a session is left to clearParking.
            if (!parkingState.isActive()) {
                parkingState.start(this, lastLocation);
                updateMarkers(lastLocation);
            }
        }else{
            PlayServicesChecker.isPlayServicesAvailable(this, true);
        }
    }

    /**
     * Shows the parking time picker
     */
    private void showDurationPicker(){
        ParkingDurationListener onTimeSetListener = new ParkingDurationListener(this);

        // The stored minutes are split for the 24-hour picker, so 135 minutes opens it at 2:15.
        int meterHours = (int) ((float) parkingState.getDurationMinutes() / 60.0f);
        int remainingMinutes = parkingState.getDurationMinutes() % 60;

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, onTimeSetListener, meterHours, remainingMinutes, true);
        timePickerDialog.show();
    }

    /**
     * Shows parking reminder time picker
     */
    private void showReminderPicker(){
        ParkingWarningListener onTimeSetListener = new ParkingWarningListener(this);

        // The same split is used for the reminder lead time, so 45 minutes opens the picker at
        // 0:45.
        int warningHours = (int) ((float) parkingState.getWarningMinutes() / 60.0f);
        int remainingMinutes = parkingState.getWarningMinutes() % 60;

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, onTimeSetListener, warningHours, remainingMinutes, true);
        timePickerDialog.show();
    }

    public int dpToPx(int dp) {
        return Math.round(dp * (getApplicationContext().getResources().getDisplayMetrics().density));
    }

    @Override
    public void onLocationChanged(Location location){
        // Fixes with no accuracy, or with an accuracy radius of 100 m or more, are dropped; this
        // also ignores a null passed in from getLastKnownLocation.
        if (location != null && location.hasAccuracy() && location.getAccuracy() < 100.0) {
            // A fix replaces the stored one when it is the first, lies more than 100 m away, or is
            // more accurate. A 30 m fix 20 m from a stored 50 m fix is taken; a 60 m fix at the
            // same spot is not.
            if (lastLocation == null || location.distanceTo(lastLocation) > 100.0 || location.getAccuracy() < lastLocation.getAccuracy()){
                lastLocation = location;
                updateMarkers(lastLocation);
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint){
        // The flag is raised first so that start and clear work as soon as the client is up. Then
        // the map is requested, updates begin, and the last known fix goes through the same filter
        // without waiting for the first update.
        connected = true;
        initMap();
        startLocationUpdates();

        onLocationChanged(getLastKnownLocation());
    }

    @Override
    public void onConnectionFailed(ConnectionResult result){
        // A failed connection re-runs the Play Services check and disables start and clear until
        // the next successful connection.
        PlayServicesChecker.isPlayServicesAvailable(this, true);
        connected = false;
    }

    @Override
    public void onConnectionSuspended(int cause){
        connected = false;
    }

    protected synchronized void buildApiClient(){
        // Registers this activity for connection callbacks and failures and adds only the
        // LocationServices API; the client is built once in onCreate and connected on each resume.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();

        // Asks for a fix about every 10 seconds and accepts them as often as every 2 seconds, at
        // balanced power and accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    protected void stopLocationUpdates() {
        // Removal is attempted only while connected, because the client must be connected to take
        // the call.
        if (connected){
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    protected void startLocationUpdates() {
        // Called from onConnected, so the client is connected when updates are requested.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_parking);

        setCategory("parking");
        setTitle("Parking Tracker");

        buildApiClient();
        createLocationRequest();

        parkingState = ParkingTimer.restore(this);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        meterTimeView = (TextView)findViewById(ResourceIds.meterTime);

        Button backButton = (Button)findViewById(ResourceIds.back_btn);

        // Same header handling as the other driving screens, except that the title gets 17 dp of
        // top padding as well as 60 dp on the right.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false)) {
            RelativeLayout closeButton = (RelativeLayout) findViewById(ResourceIds.close_layout);
            closeButton.setVisibility(View.GONE);
        }else{
            TextView headerTitleText = (TextView)findViewById(ResourceIds.headerTitleText);
            headerTitleText.setPadding(0, dpToPx(17), dpToPx(60), 0);
        }

        backButton.setOnClickListener(new ParkingBackListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false)) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    /**
     * Routes the four buttons by view id; any other id is ignored.
     */
    public void onButtonClick(View view){
        int id = view.getId();
        if (id == ResourceIds.btnChangeReminder) {
            showReminderPicker();
        } else if (id == ResourceIds.btnChangeTime) {
            showDurationPicker();
        } else if (id == ResourceIds.btnStart) {
            toggleParking();
        } else if (id == ResourceIds.btnClear) {
            clearParking();
        }
    }

    @Override
    public void onPause() {
        // Updates are removed while the client is still connected, then it disconnects and the
        // flag drops, so start and clear fall back to the Play Services check. The ticker is
        // cancelled so the display stops refreshing while the activity is hidden.
        stopLocationUpdates();
        apiClient.disconnect();
        connected = false;

        handler.removeCallbacks(ticker);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // connect() returns at once and onConnected follows later, so the time display is filled
        // from the timer immediately without waiting for location.
        apiClient.connect();

        updateTimeDisplay();

        // Removing before posting keeps a single ticker chain, even if a callback was still
        // queued.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public Location getLastKnownLocation() {
        // The fused provider returns null when it has no fix yet; onLocationChanged discards that.
        return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

}
