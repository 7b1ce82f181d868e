/*
 * A map click listener set by ActivityMapView; onMapClick is empty, so taps add nothing beyond the
 * map's built-in gestures.
 */
package co.uk.calnolin.engageapp.modules.locations;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {

    final ActivityMapView activity;

    MapClickListener(ActivityMapView a) {
        this.activity = a;
    }

    @Override
    public void onMapClick(LatLng point) {
    }
}
