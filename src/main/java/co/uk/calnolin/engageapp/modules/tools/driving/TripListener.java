package co.uk.calnolin.engageapp.modules.tools.driving;

import android.location.Location;

public interface TripListener
    {
    /**
     * Receives each trip update: the newest fix, its place name and the distance so far in miles.
     */
    public void onTripUpdated(Location location, String placeName, float distanceInMiles);
}
