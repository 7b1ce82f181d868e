package co.uk.calnolin.engageapp.core;

import android.app.Application;

/**
 * Bridge to the Google Analytics library, allowing us to track particular "screens"
 * of the app
 */
public class AnalyticsTracker
{
	private com.google.android.gms.analytics.Tracker tracker;
	/**
	 * The application must be an EngageApplication, or this cast throws ClassCastException.
	 */
	private AnalyticsTracker( Application app )
	{
		this.tracker = ((EngageApplication) app).getAnalyticsTracker();
	}

	/**
	 * Create a new AnalyticsTracker
	 * @param app The Application object that the tracker lives in
	 * @return An aggregate tracker to do the actual tracking
	 */
	public static AnalyticsTracker getInstance( Application app )
	{
		// Returns a new wrapper on every call. Each wrapper uses the tracker held by the
		// application.
		return new AnalyticsTracker(app);
	}

	/**
	 * Track the user as having moved to a particular page/screen
	 * @param page human readable page name hint
	 */
	public void trackPage(final String page)
	{
		// Every tracked page is also printed to standard output.
		System.out.println("Analytics page = "+ page);
		tracker.setScreenName( page );
		tracker.send( new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build() );
  	}
}
