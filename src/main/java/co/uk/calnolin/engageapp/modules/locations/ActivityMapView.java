/*
 * A map card for one place, described entirely by intent extras: title, lat, lng, address,
 * footerTitle, description, and the parallel info_text and info_icons arrays. onCreate reads the
 * extras and fills the DetailListFragment with text and icon entries. The map arrives later
 * through onMapReady, and onResume places the marker using the map field set there. populateInfo
 * sets footerTitle, which placeMarker later reads for the marker title.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.AbstractMap;
import java.util.ArrayList;

public class ActivityMapView extends EngageActivity implements OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; placeMarker reads it.
     */
    private GoogleMap map;
    private DetailListFragment infoFragment = null;
    /**
     * Defaulted to "" in onCreate when the extra is absent, so the marker title and snippet get
     * text rather than null.
     */
    private String address = "";
    private String footerTitle = "";
    /**
     * Stays 0 when the lat and lng extras are missing, which puts the marker at 0,0.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Builds the rows in order: an optional description row with the buildings icon, then pairs of
     * info_text[k] and info_icons[k] up to the shorter array's length. For example, 3 texts with 2
     * icons give 2 rows. The footer label is shown only when the footerTitle extra exists;
     * otherwise the view keeps its layout visibility.
     */
    private void populateInfo(){
        footerTitle = getIntent().getStringExtra("footerTitle");
        if(footerTitle != null){
            TextView addressView = (TextView)findViewById(ResourceIds.mapNameView);
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(footerTitle);
        }

        ArrayList items = new ArrayList();

        String description = getIntent().getStringExtra("description");
        if(description != null)items.add(new AbstractMap.SimpleEntry(description , DrawableResources.icon_buildings));

        String[] infoTexts = getIntent().getStringArrayExtra("info_text");
        int[] infoIcons = getIntent().getIntArrayExtra("info_icons");

        if(infoTexts != null && infoIcons != null){
            int listLength = Math.min(infoTexts.length, infoIcons.length);

            for(int k = 0; k < listLength; k++){
                items.add(new AbstractMap.SimpleEntry(infoTexts[k],infoIcons[k]));
            }
        }

        infoFragment.showItems(items);
    }

    /**
     * Clearing first stops repeated resumes from stacking markers. The title is "footer: address"
     * when a footer exists and the address alone otherwise; for example, footer "Office" and
     * address "Main Road" give "Office: Main Road". The camera jumps to the marker at zoom 17.
     */
    private void placeMarker(){

        LatLng markerPosition = new LatLng(latitude,longitude);
        map.clear();
        map.addMarker(new MarkerOptions()
                        .position(markerPosition)
                        .title(footerTitle != null ? footerTitle+": "+address : address)
                        .snippet(address)
                        .icon(BitmapDescriptorFactory.fromResource(DrawableResources.tools_mappinred))
        );

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition,17));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_map_view);
        setCategory("locationCard");

        setPageTitle(getIntent().getStringExtra("title"));
        setTitle(getIntent().getStringExtra("title"));

        FragmentManager fm = getSupportFragmentManager();
        // getMapAsync delivers the map later to onMapReady on the main thread.
        infoFragment = (DetailListFragment) fm.findFragmentById(ResourceIds.mapInfoFragment);
        ((SupportMapFragment) fm.findFragmentById(ResourceIds.map)).getMapAsync(this);

        Intent intent = getIntent();

        latitude = intent.getDoubleExtra("lat", 0);
        longitude = intent.getDoubleExtra("lng", 0);
        address = intent.getStringExtra("address");
        if(address == null)address="";

        populateInfo();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // MapClickListener ignores clicks, so taps do nothing beyond the map's own gestures.
        map.setOnMapClickListener(new MapClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        placeMarker();
    }
}
