/*
 * Shows a live map and status text for a mileage-tracking journey run by EngageMileageService, and
 * offers the mileage log, a CSV email export and a clear-log prompt. The activity binds only when
 * the service appears in the system's running-service list, and it unbinds in onPause, so the
 * service field is set only between onServiceConnected and the next pause, stop or disconnect.
 * Once bound, it registers itself as the trip listener, and each onTripUpdated redraws the route
 * from the service's journey locations and refreshes the status text. The Start/Stop button either
 * starts the service and binds to it, or finishes the journey, unbinds and stops it.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.data.PlayServicesChecker;
import co.uk.calnolin.engageapp.modules.tools.ToolsDatabase;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.util.ArrayList;

public class ActivityMileage extends EngageActivity implements ServiceConnection, TripListener, OnMapReadyCallback {

    private static String TAG = "CRO_MILEAGE_ACTIVITY";

    /**
     * Assigned only in onServiceConnected and cleared whenever the activity unbinds; the status,
     * route and toggle methods all branch on whether it is null.
     */
    EngageMileageService service;

    private GoogleMap map;

    /**
     * Guards the journey-description dialog so that it does not reappear on later reconnects:
     * toggleTracking clears it when a journey starts, and onServiceConnected, onResume and
     * showDescriptionDialog set it.
     */
    private boolean descriptionShown = false;

    /**
     * Applied in onMapReady and written to the saved state, but drawRoute sets the map back to
     * MAP_TYPE_NORMAL on every call regardless of this value.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;

    ToolsDatabase store;

    /**
     * Attempts to bind to a currently running trip
     * If a service is found running
     * and service not already bound True is returned
     */
    private boolean bindIfRunning(){
        // Binding is skipped when a service is already held, so the activity keeps at most one
        // connection. The result is bindService's own: true means the request was accepted, and
        // the service itself arrives later in onServiceConnected.
        if (service == null && isServiceRunning()){
            Intent bindIntent = new Intent(this, EngageMileageService.class);
            return bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
        }
        return false;
    }

    /**
     * Checks If there is a running mileage service
     * @return True if there is a service running
     */
    private boolean isServiceRunning(){
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);

        // Asks for every running service with no count limit and matches on the fully qualified
        // class name of EngageMileageService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            if (EngageMileageService.class.getName().equals(service.service.getClassName())){
                return true;
            }
        }

        return false;
    }

    /**
     * Attempts to get the map from the map fragment
     */
    private void initMap(){
        SupportMapFragment mapFragment =  ((SupportMapFragment)getSupportFragmentManager().findFragmentById(ResourceIds.map));
        // getMapAsync hands the map over later through onMapReady; until then the map field stays
        // null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap){
        map = googleMap;

        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        map.setMapType(mapType);
    }

    public int dpToPx(int dp) {
        // Scales density-independent pixels by the display density and rounds to the nearest
        // pixel; for example, 60 dp at a density of 2.0 gives 120 px.
        return Math.round(dp * (getApplicationContext().getResources().getDisplayMetrics().density));
    }

    /**
     * Draws the route on the map
     */
    public void drawRoute(Location currentLocation){
        // A null location draws nothing and leaves the camera where it is.
        if (currentLocation != null) {
            LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            if (service != null){
                ArrayList<Location> checkpoints = service.getJourneyLocations();

                // The whole map is cleared first, so each update draws one fresh polyline and one
                // marker instead of stacking them.
                map.clear();

                PolylineOptions polyLineOpts = new PolylineOptions();
                // currentLatLng is overwritten by each non-null checkpoint, so the car marker and
                // the camera end on the last recorded point. For checkpoints A, B, null, the line
                // runs from A to B and the marker sits on B. The passed-in location is used only
                // when no non-null checkpoint exists.
                for (Location checkpoint : checkpoints) {
                    if (checkpoint != null) {
                        currentLatLng = new LatLng(checkpoint.getLatitude(), checkpoint.getLongitude());
                        polyLineOpts.add(currentLatLng);
                    }
                }

                map.addPolyline(polyLineOpts);
                map.addMarker(new MarkerOptions().position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(DrawableResources.ic_directions_car_black_18dp)));
            }

            // Runs on every redraw and zooms to level 17, centred on the end of the route, or on
            // the passed location when no service is bound.
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_mileage);

        setCategory("mileage");
        setTitle("Mileage");

        store = new ToolsDatabase(this);

        // Reattaches to a journey that is already running; if none is running, nothing is bound
        // until Start is pressed.
        bindIfRunning();

        Button backButton = (Button)findViewById(ResourceIds.back_btn);

        // Without the animation preference the close control is hidden; with it, the header title
        // gets 60 dp of right padding instead.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false)) {
            RelativeLayout closeButton = (RelativeLayout) findViewById(ResourceIds.close_layout);
            closeButton.setVisibility(View.GONE);
        }else{
            TextView headerTitleText = (TextView)findViewById(ResourceIds.headerTitleText);
            headerTitleText.setPadding(0, dpToPx(0), dpToPx(60), 0);
        }


        backButton.setOnClickListener(new MileageBackListener(this));
    }

    @Override
    protected void onPause(){
        // Unbinding on pause stops trip callbacks from reaching this activity while it is hidden;
        // onResume binds again.
        if (service != null){
            unbindService(this);
            service = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume(){

        // Resets the screen to the unbound state first, then rebinds if a journey is running.
        updateStatus("", 0.0f);
        bindIfRunning();

        // If a binding is already live, the screen is refreshed at once and the description prompt
        // is marked as handled, so resuming does not raise it.
        if (service != null) {
            onTripUpdated(service.getLastLocation(), service.getCurrentAddress(), service.getJourneyMiles());
            descriptionShown = true;
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Only the camera target, zoom and map type are saved, and only once the map has arrived.
        if (map != null){
            CameraPosition cameraPos = map.getCameraPosition();

            LatLng latLng = cameraPos.target;
            float zoom = cameraPos.zoom;

            outState.putInt("map_type", mapType);
            outState.putDouble("lat", latLng.latitude);
            outState.putDouble("lng",  latLng.longitude);
            outState.putFloat("zoom", zoom);
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {

        // Requests the map each time the service connects; the map itself arrives later in
        // onMapReady.
        initMap();

        // The binder is cast to EngageMileageBinder, so this connection works only with that
        // binder type. Registering as the listener here means later updates arrive through
        // onTripUpdated, while the call below shows the current state straight away.
        this.service = ((EngageMileageBinder)service).getService();
        this.service.setTrackingListener(this);

        onTripUpdated(this.service.getLastLocation(), this.service.getCurrentAddress(), this.service.getJourneyMiles());

        // A journey whose name is still empty prompts for a description, unless the prompt has
        // already been shown; otherwise the prompt is just marked as done.
        if (!descriptionShown && this.service.getJourneyName().equalsIgnoreCase("")) {
            showDescriptionDialog();
        }else{
            descriptionShown = true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // When the connection drops, the journey is finished, the binding is released and tracking
        // is stopped, which leaves the screen in its Start state.
        this.service.finishJourney();
        unbindService(this);
        this.service = null;

        EngageMileageService.stopTracking(this);

        updateStatus("", 0.0f);
    }

    @Override
    public void onTripUpdated(Location location, String currentAddress, float journeyDistance) {
        // Updates are ignored while the window lacks focus, for example behind a dialog.
        // onWindowFocusChanged refreshes the status text when focus returns, but the route waits
        // for the next trip update.
        if (hasWindowFocus()) {
            drawRoute(location);
            updateStatus(currentAddress, journeyDistance);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && service != null) {
            updateStatus(service.getCurrentAddress(), service.getJourneyMiles());
        }
    }

    /**
     * Displays the Tracking Status on the screen
     */
    public void updateStatus(String currentAddress, float journeyMiles){

        // The button label follows the binding, not the service state, so a bound service always
        // shows Stop.
        if (service != null) {

            Button startButton = (Button) findViewById(ResourceIds.btnStart);
            TextView tripInfo = (TextView) findViewById(ResourceIds.mileageHundreds);
            startButton.setText("Stop");
            // Any state other than the three handled here leaves the trip text as it was.
            switch (service.getServiceState()) {
                case EngageMileageService.STATE_TRACKING:
                    // An empty address is replaced with a placeholder. With address "High Street"
                    // and 12.34 miles, the text is "High Street", a newline, then "12.3
                    // Travelled", since the distance is rounded to one decimal place.
                    if (currentAddress.equals("")) {
                        currentAddress = "Address Unavailable";
                    }
                    tripInfo.setText(String.format("%s\n%.1f Travelled", currentAddress, journeyMiles));
                    break;
                case EngageMileageService.STATE_CONNECTED:
                    tripInfo.setText("Updating Location...");
                    break;
                case EngageMileageService.STATE_FOREGROUND:
                    tripInfo.setText("Connecting to GPS...");
                    break;
            }
        }else{

            Button startButton = (Button) findViewById(ResourceIds.btnStart);
            startButton.setText("Start");

            TextView tripInfo = (TextView) findViewById(ResourceIds.mileageHundreds);
            tripInfo.setText("Press Start To Begin");
        }
    }

    /**
     * Displays a Dialog asking for the journey description
     */
    public void showDescriptionDialog(){
        final EditText input = new EditText(this);

        // Set before the dialog shows, so a reconnect while it is open does not raise a second
        // one.
        descriptionShown = true;

        new AlertDialog.Builder(this)
                .setTitle("Journey Description")
                .setMessage("Please enter a short description for this journey")
                .setView(input)
                .setPositiveButton("Ok", new JourneyNameListener(this, input))
                .setNegativeButton("Cancel", new MileageDismissListener(this))
                .show();
    }

    /**
     * Opens the mileage log
     */
    public void openViewLog(){
        Intent intent = new Intent(this, ActivityViewMileage.class);
        startActivity(intent);
    }

    /**
     * Emails the mileage report
     */
    public void emailReport(){

        // The database is opened only for the export and is closed again before the email is
        // built.
        store.open();
        File mileageFile = store.exportMileageCsv();
        store.close();

        if (mileageFile != null) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // EXTRA_EMAIL gets a single empty address, leaving the recipient for the user to fill
            // in; the CSV is attached as a file URI.
            String[] emails = {""};
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Mileage Report");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mileageFile));
            emailIntent.setType("plain/text");
            startActivity(Intent.createChooser(emailIntent, "Mileage Report"));
        }else{
            // A failed export only logs an error; the user sees no message.
            Log.e(TAG, "Email File is Null");
        }
    }

    /**
     * Prompts the confirmation dialog
     */
    public void confirmClear(){
        new AlertDialog.Builder(this)
                .setTitle("Clear Mileage")
                .setMessage("Clear all entries in your mileage log?")
                .setPositiveButton("Ok", new MileageClearListener(this))
                .setNegativeButton("Cancel", new MileageCancelListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false)) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    /**
     * Toggles the journey tracking state
     */
    public void toggleTracking(){
        // Nothing happens, not even a status refresh, unless the Play Services check passes.
        if (PlayServicesChecker.isPlayServicesAvailable(this, true)) {
            if (service == null) {
                // Starting a new journey re-arms the description prompt, then starts the service
                // and binds once the running-services check finds it.
                descriptionShown = false;
                EngageMileageService.startTracking(this);
                bindIfRunning();
            } else {
                // Stopping happens only while the service reports that it is tracking; a bound
                // service that is not yet tracking is left running and bound. The journey is
                // finished before unbinding, and the service is stopped last.
                if (service.isTracking()) {
                    service.finishJourney();
                    unbindService(this);
                    service = null;
                    EngageMileageService.stopTracking(this);
                }
            }

            // Redraws the button and trip text to match whatever the binding now is.
            updateStatus("", 0.0f);
        }
    }

    /**
     * Button Click listener
     */
    public void onButtonClick(View view){
        // Routes the four buttons by view id; any other id is ignored.
        int id = view.getId();
        if (id == ResourceIds.btnView) {
            openViewLog();
        } else if (id == ResourceIds.btnEmail) {
            emailReport();
        } else if (id == ResourceIds.mileageBtnClear) {
            confirmClear();
        } else if (id == ResourceIds.btnStart) {
            toggleTracking();
        }
    }

}
