/*
 * Turns one mileage-table row, read as ContentValues, into a MileageTrip, rebuilding the start and
 * end Location objects from the stored coordinate columns.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.ContentValues;
import android.location.Location;

import co.uk.calnolin.engageapp.modules.tools.driving.MileageTrip;

class MileageMapper {

    public static MileageTrip fromValues(ContentValues values) {
        final Location startLocation = new Location("");
        // Coordinates are read back with getAsFloat, so they carry float precision.
        startLocation.setLatitude(values.getAsFloat("lat_from"));
        startLocation.setLongitude(values.getAsFloat("lon_from"));
        final Location endLocation = new Location("");
        endLocation.setLatitude(values.getAsFloat("lat_to"));
        endLocation.setLongitude(values.getAsFloat("lon_to"));

        // Arguments follow the MileageTrip constructor order: id, distance in meters, origin
        // address, destination address, date text, purpose, then the two locations.
        return new MileageTrip(
                values.getAsInteger("_id"),
                values.getAsFloat("meters"),
                values.getAsString("adr_from"),
                values.getAsString("adr_to"),
                values.getAsString("date"),
                values.getAsString("purpose"),
                startLocation,
                endLocation
        );
    }

}
