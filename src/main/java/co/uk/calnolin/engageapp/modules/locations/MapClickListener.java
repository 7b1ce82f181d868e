package co.uk.calnolin.engageapp.modules.locations;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements com.google.android.gms.maps.e {

    final ActivityMapView activity;

    MapClickListener(ActivityMapView a) {
        this.activity = a;
    }

    @Override
    public void a(LatLng point) {
    }
}
