package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.SystemClock;

/**
 * Can be used to time a parking event.
 * duration of parking can be specified, if left at default 60min
 */
public class ParkingTimer
    {
    /**
     * Times a parking stay against SystemClock.elapsedRealtime, which counts from boot, so a saved
     * expiry only holds within the same boot. Only location and expiry are persisted; duration and
     * warning minutes come back as 60 and 5 on restore.
     */
    private Location parkingLocation;
    private long expiryTime = 0;
    private int durationMinutes = 60;
    private int warningMinutes = 5;
    private ParkingAlarmReceiver alarmReceiver;

    private ParkingTimer()
        {
        parkingLocation = new Location("");
        alarmReceiver = new ParkingAlarmReceiver();
        }

    /**
     * Load this object's state from the app's shared preferences.
     *
     * @param context the context in which getSharedPreferences is to be called
     * @return a ParkingTimer object with state set to values last saved in SharedPreferences.
     */
    public static ParkingTimer restore(Context context)
        {
        ParkingTimer timer = new ParkingTimer();
        timer.loadPrefs(context);
        return timer;
        }

    /**
     * Whole seconds until expiry, never negative; an inactive timer (expiry 0) gives 0. E.g.
     * 90,500 ms left gives 90.
     */
    public int remainingSeconds()
        {
        return (int) Math.max(((float) (expiryTime - SystemClock.elapsedRealtime())) / 1000, 0);
        }

    public void setWarningMinutes(int warningMinutes)
        {
        this.warningMinutes = warningMinutes;
        }

    public void start(Context context, Location location)
        {
        // A null location keeps the previously stored one.
        if (location != null)
            this.parkingLocation = location;
        // Int arithmetic: 60 minutes is 3,600,000 ms. Above 35,791 minutes the product overflows.
        expiryTime = SystemClock.elapsedRealtime() + (durationMinutes * 1000 * 60);
        // Committed before the warning alarm is scheduled, so a restore reads the expiry the alarm
        // was set for.
        savePrefs(context);
        alarmReceiver.scheduleAlarm(context, getWarningTime(), warningMinutes);
        }

    public long getWarningTime()
        {
        // E.g. a 5-minute warning falls 300,000 ms before expiry.
        return expiryTime - (warningMinutes * 60 * 1000);
        }

    public void setDurationMinutes(int mins)
        {
        this.durationMinutes = mins;
        }

    /**
     * Load this object's state from the app's shared preferences.
     *
     * @param context the context in which getSharedPreferences is to be called
     * @return true if the state was successfully loaded from preferences
     */
    public boolean loadPrefs(Context context)
        {
        boolean res = false;
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        try
            {
            parkingLocation = new Location("");
            // Coordinates are stored as strings, and a missing key reads as 0. Malformed text
            // makes Double.valueOf throw; that is caught, and the method returns false with the
            // location only partly set.
            parkingLocation.setLatitude(Double.valueOf(prefs
                    .getString("parkingLat", "0")));
            parkingLocation.setLongitude(Double.valueOf(prefs
                    .getString("parkingLng", "0")));
            expiryTime = prefs.getLong("parkingEnd", 0);
            if (remainingSeconds() <= 0)
                expiryTime = 0;
            res = true;
            }
        catch (Exception ex)
            {
            System.out.println("Error reading prefs " + ex);
            }
        return res;
        }

    public double getLatitude()
        {
        if (parkingLocation != null)
            return parkingLocation.getLatitude();
        return 0;
        }

    /**
     * Persist the state of this object to the SharedPreferences file.
     *
     * @return true if the state was persisted successfully, false otherwise
     */
    public boolean savePrefs(Context context)
        {
        boolean res = false;
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try
            {
            // Stored as strings because SharedPreferences has no double type; loadPrefs parses
            // them back. commit writes synchronously.
            editor.putString("parkingLat", "" + parkingLocation.getLatitude());
            editor.putString("parkingLng", "" + parkingLocation.getLongitude());
            editor.putLong("parkingEnd", expiryTime);
            editor.commit();
            res = true;
            }
        catch (Exception ex)
            {
            System.out.println("Error saving prefs " + ex);
            }
        return res;
        }

    public double getLongitude()
        {
        return parkingLocation.getLongitude();
        }

    /**
     * Full clear: restores both defaults, persists the inactive state and cancels the scheduled
     * warning.
     */
    public void reset(Context context)
        {
        parkingLocation = new Location("");
        warningMinutes = 5;
        durationMinutes = 60;
        expiryTime = 0;
        savePrefs(context);
        alarmReceiver.cancelAlarm(context);
        }

    public boolean isActive()
        {
        // Only a zero expiry counts as inactive. start sets it; reset and resetTimer clear it.
        return expiryTime != 0;
        }

    public void resetTimer()
        {
        // Clears the countdown in memory only. Nothing is saved, no alarm is cancelled, and
        // warningMinutes is kept.
        durationMinutes = 60;
        expiryTime = 0;
        }

    public int getWarningMinutes()
        {
        return this.warningMinutes;
        }

    public int getDurationMinutes()
        {
        return this.durationMinutes;
        }
    }
