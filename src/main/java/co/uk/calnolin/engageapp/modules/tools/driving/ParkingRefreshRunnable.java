/*
 * Ticks the parking meter display. While the activity has focus and parking is active, it shows
 * the remaining time and posts activity.ticker again after 1 s; otherwise it posts it after 2 s,
 * so the loop continues in both cases.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

class ParkingRefreshRunnable
        implements Runnable
{
    final ActivityParking activity;
    ParkingRefreshRunnable(ActivityParking activityParking)
    {
        this.activity = activityParking;
    }

    @Override
    public void run()
    {
        if ((this.activity.hasWindowFocus()) && (this.activity.parkingState.isActive())) {
            this.activity.meterTimeView.setText(this.activity.formatElapsed(this.activity.parkingState.remainingSeconds()));
            this.activity.handler.postDelayed(this.activity.ticker, 1000L);
            return;
        }
        this.activity.handler.postDelayed(this.activity.ticker, 2000L);
    }
}
