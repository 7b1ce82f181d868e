/*
 * Records a trip as an ordered list of Android Location fixes, with origin and destination names,
 * a purpose, a start timestamp and a running distance in metres. startTrip clears the list and
 * seeds it with one fix. addPoint appends fixes and updateLastPoint swaps the newest one, and each
 * change re-sums the distance over consecutive pairs. getMiles converts that sum, and toCsvRow
 * writes one line under the columns of csvHeader.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stores GPS points on a trip.
 * <p/>
 * Can calculate the distance
 */
public class MileageTrip
    {
    private int id = 0;
    private String destination = "";
    private String origin = "";

    private float distance = 0;
    /**
     * Raw list of Location objects in order of arrival; index 0 is the start and the last entry is
     * the newest fix.
     */
    private ArrayList points;
    private String date = "";
    private String purpose = "";

    /**
     * Create a list of points to store the trip
     */
    public MileageTrip(int id, float distance, String origin, String destination, String date, String purpose, Location start, Location end)
        {
        points = new ArrayList();
        this.id = id;
        this.distance = distance;
        this.origin = origin;
        this.destination = destination;
        this.date = date;
        this.purpose = purpose;
        points.add(start);
        if (!end.equals(start))
            points.add(end);
        }

    /**
     * Create a list of points to store the trip
     */
    public MileageTrip(Location location, String placeName, String purpose)
        {
        points = new ArrayList();
        startTrip(location, placeName, purpose);
        }

    public static String csvHeader()
        {
        return "Date,From,To,Purpose,Miles";
        }

    /**
     * Sums the straight-line distances between neighbours, e.g. fixes 100 m and then 50 m apart
     * give 150; fewer than two points give 0.
     */
    private void recalculateDistance()
        {
        distance = 0;
        if (points.size() > 1)
            for (int i = 1; i < points.size(); i++)
                distance += ((Location) points.get(i - 1)).distanceTo((Location) points.get(i));
        }

    private void removeLastPoint()
        {
        if (!points.isEmpty())
            {
            points.remove(points.size() - 1);
            recalculateDistance();
            }
        }

    /**
     * With only one point, removing it empties the list, so addPoint restarts the trip: the origin
     * takes the old destination name and the date is reset.
     */
    public void updateLastPoint(Location location)
        {
        removeLastPoint();
        addPoint(location, getDestination());
        }

    public void startTrip(Location location, String placeName, String purpose)
        {
        origin = placeName;
        destination = placeName;
        this.purpose = purpose;
        points.clear();
        points.add(location);
        recalculateDistance();
        // Formatted with the device's default locale, so month names follow it.
        date = new SimpleDateFormat("dd/MMM/yy HH:mm").format(Calendar.getInstance().getTime());
        }

    public void setPurpose(String purpose)
        {
        this.purpose = purpose;
        }

    public boolean addPoint(Location loc, String placeName)
        {
        // An empty list or a null first fix restarts the trip, keeping the current purpose.
        if (points.isEmpty() || points.get(0) == null)
            {
            startTrip(loc, placeName, purpose);
            recalculateDistance();
            }
        else
            {
            points.add(loc);
            // An empty name keeps the previous destination.
            if (!placeName.equals(""))
                this.destination = placeName;
            recalculateDistance();
            }
        return true;
        }

    public float getDistance()
        {
        return distance;
        }

    public int getId()
        {
        return id;
        }

    public Location getStartLocation()
        {
        return (Location) points.get(0);
        }

    public Location getEndLocation()
        {
        // Returns null on an empty list, whereas getStartLocation would throw
        // IndexOutOfBoundsException.
        return (points.size() - 1 >= 0) ? (Location) points.get(points.size() - 1) : null;
        }

    public String getDestination()
        {
        return destination;
        }

    public String toCsvRow()
        {
        // Locale.ENGLISH keeps a dot as the decimal separator; miles get two decimals, e.g. 1000 m
        // gives 0.62.
        return String.format(Locale.ENGLISH, "\"%s\",\"%s\",\"%s\",\"%s\",%.2f", getDate(), getOrigin(), getDestination(), getPurpose(),
                getMiles());
        }

    public String getDate()
        {
        return date;
        }

    public String getOrigin()
        {
        return origin;
        }

    public String getPurpose()
        {
        return purpose;
        }

    public float getMiles()
        {
        return distance * 0.0006213712F; // Convert to miles
        }

    public ArrayList getPoints()
        {
        // Returns the list itself, so changes made through it skip the distance update.
        return points;
        }
    }
