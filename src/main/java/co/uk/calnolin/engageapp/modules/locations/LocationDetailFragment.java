/*
 * Shows one Location, given through setLocation, as a map plus rows of details. Each onResume
 * calls refresh, which sets the activity title, requests the map (the marker is placed in
 * onMapReady), removes rows tagged "detailView" and rebuilds them. The rebuilt rows are a title
 * row, a row per non-empty contact field, and a row of social icons that open pages through
 * PageClickListener. Clearing before adding keeps repeated resumes from duplicating rows; untagged
 * children of the container stay.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LocationDetailFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Set in onMapReady, and placeMarker depends on it.
     */
    private GoogleMap googleMap;
    /**
     * Set in onCreateView from the layout; all rows are added to it.
     */
    private LinearLayout container;
    /**
     * While null, refresh does nothing.
     */
    private Location location;

    /**
     * Children are copied out first because removing while indexing shifts later views down. With
     * tagged rows at 0 and 1, removing 0 moves the second row to 0, and an index loop at 1 would
     * miss it.
     */
    private void clearDetailRows(){
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < container.getChildCount(); ++i) {
            View nextChild = container.getChildAt(i);
            views.add(nextChild);
        }

        for(View v : views){
            // This compares references. It matches because both tags are the same interned
            // "detailView" literal, so a tag built any other way with equal text would not be
            // removed.
            if(v.getTag() == "detailView") container.removeView(v);
        }
    }

    /**
     * Rows appear in this fixed order and only for non-empty values, so each getter must return a
     * non-null string. The second phone number comes before the first, and both use the same icon.
     */
    private void addDetailRows(){

        if(!location.getPageTitle().equalsIgnoreCase("")) addTitleRow(location.getPageTitle());

        if(!location.getAddress().equalsIgnoreCase(""))addDetailRow(location.getAddress(), DrawableResources.icon_pin);
        if(!location.getWebsite().equalsIgnoreCase(""))addDetailRow(location.getWebsite(), DrawableResources.icon_globe);

        if(!location.getContactName().equalsIgnoreCase(""))addDetailRow(location.getContactName(), DrawableResources.icon_person);
        if(!location.getEmail().equalsIgnoreCase(""))addDetailRow(location.getEmail(), DrawableResources.icon_contact_email);
        if(!location.getPhoneNumber2().equalsIgnoreCase(""))addDetailRow(location.getPhoneNumber2(), DrawableResources.icon_phone_2);
        if(!location.getPhoneNumber().equalsIgnoreCase(""))addDetailRow(location.getPhoneNumber(), DrawableResources.icon_phone_2);

    }

    /**
     * Adds a row with empty text and icon -1, so bind hides its icon. It then empties the row's
     * horizontal layout and fills it with one white-tinted, clickable icon per link. With no links
     * the row is still added, only empty.
     */
    private void addSocialIcons(){
        View item = addDetailRow("", -1);
        LinearLayout iconContainer = (LinearLayout) item.findViewById(ResourceIds.itemHorizontalLayout);
        iconContainer.removeAllViews();

        LinkedHashMap<String, Integer> urlIcons = collectSocialIcons();

        for(String url : urlIcons.keySet()){
            int iconId = urlIcons.get(url);

            ImageView imageView = new ImageView(item.getContext());
            //round down to integer
            int dimension = (int) (60 * Resources.getSystem().getDisplayMetrics().density);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(dimension, dimension));
            imageView.setImageResource(iconId);
            // SRC_ATOP paints only the icon's opaque pixels white, keeping its shape.
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imageView.setOnClickListener(new PageClickListener(this, url));

            iconContainer.addView(imageView);
        }
    }

    /**
     * Type codes 1 to 4 pick icon_linkedin, icon_twitter, icon_facebook and icon_youtube. Any
     * other code keeps icon_rss_2. The LinkedHashMap keeps the links in the order
     * getSocialLinkTypes gives, so the icons appear in that order.
     */
    private LinkedHashMap<String, Integer> collectSocialIcons(){
        LinkedHashMap<String, Integer> urlIcons = new LinkedHashMap<String, Integer>();
        LinkedHashMap<String, Integer> socialLinks = location.getSocialLinkTypes();

        for(String url : socialLinks.keySet()){
            int iconId = DrawableResources.icon_rss_2;
            switch(socialLinks.get(url)){
                case 1:
                    iconId = DrawableResources.icon_linkedin;
                    break;
                case 2:
                    iconId = DrawableResources.icon_twitter;
                    break;
                case 3:
                    iconId = DrawableResources.icon_facebook;
                    break;
                case 4:
                    iconId = DrawableResources.icon_youtube;
                    break;
            }

            urlIcons.put(url, iconId);
        }

        return urlIcons;
    }

    /**
     * The text goes in as the value with an empty title, so the holder hides the title view. The
     * tag marks the row for clearDetailRows. Inflating with attach false and then calling addView
     * gives the container's layout params.
     */
    private View addTitleRow(String title) {
        InfoItem item = new InfoItem("", title, 0);

        View view = LayoutInflater.from(getActivity()).inflate(Layout.item_location_title, container, false);
        view.setTag("detailView");

        final InfoViewHolder info = new InfoViewHolder(view);
        info.bind(item);

        container.addView(view);
        return view;
    }

    /**
     * Built the same way as the title row but with the detail layout; returned so addSocialIcons
     * can reach inside it.
     */
    private View addDetailRow(String text, int icon) {
        InfoItem item = new InfoItem("", text, icon);

        View view = LayoutInflater.from(getActivity()).inflate(Layout.item_location_detail, container, false);
        view.setTag("detailView");

        final InfoViewHolder info = new InfoViewHolder(view);
        info.bind(item);

        container.addView(view);
        return view;
    }

    /**
     * Clearing must come before adding, or each resume would append a second set of rows.
     */
    private void refresh(){

        if(location == null)return;

        getActivity().setTitle(location.getPageTitle());
        this.setupMap();

        this.clearDetailRows();
        this.addDetailRows();
        this.addSocialIcons();
    }

    private void setupMap(){
        // The map fragment is looked up again on every refresh; the marker is placed once the map is ready.
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(ResourceIds.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.placeMarker();
    }

    /**
     * Reads location without a null check; refresh only requests the map once location is set. The
     * title is "pageTitle: address", and the camera centres on the marker at zoom 17.
     */
    private void placeMarker(){

        LatLng markerPosition = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                        .position(markerPosition)
                        .title(location.getPageTitle()+": "+location.getAddress())
                        .snippet(location.getAddress())
                        .icon(BitmapDescriptorFactory.fromResource(DrawableResources.tools_mappinred))
        );

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition,17));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layout.fragment_location_view, container, false);
        this.container = (LinearLayout) rootView.findViewById(ResourceIds.locationScrollContainer);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Only stores the location; it appears at the next onResume. ActivityLocations calls this
     * right after committing the transaction.
     */
    public void setLocation(Location location){
        this.location = location;
    }


    @Override
    public void onResume() {
        super.onResume();
        this.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
