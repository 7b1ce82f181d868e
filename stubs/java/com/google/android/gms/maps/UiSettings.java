/* Stand-in for Google Play services maps: the map's control switches, kept as set. */
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        // These switches are only stored, so no control on screen changes, unlike the real map.
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
