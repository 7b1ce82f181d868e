/*
 * Stand-in for Google Play services maps (not served for support-library fragments): a map that
 * keeps its markers, lines and camera, and shows each marker's title and snippet as a text row in
 * its SupportMapFragment; no tiles are drawn.
 */
package com.google.android.gms.maps;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final LinearLayout markerRows;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener clickListener;

    GoogleMap(LinearLayout markerRows) {
        this.markerRows = markerRows;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(markerRows.getContext());
        row.setText(options.getSnippet() == null ? options.getTitle() : options.getTitle() + "\n" + options.getSnippet());
        markerRows.addView(row);
        return new Marker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        // The line is neither drawn nor kept by the map, while the real map draws it and clear
        // removes it.
        return new Polyline(options.getPoints());
    }

    public void clear() {
        markerRows.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once, with none of the real map's animation.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
        // A tap anywhere on the rows reports the camera target, not the tapped point as on the
        // real map.
        markerRows.setOnClickListener(listener == null ? null : v -> clickListener.onMapClick(cameraPosition.target));
    }
}
