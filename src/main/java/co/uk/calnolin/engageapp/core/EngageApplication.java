package co.uk.calnolin.engageapp.core;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.CategoryConfigurator;
import co.uk.calnolin.engageapp.configurators.KnownIssues;
import co.uk.calnolin.engageapp.configurators.ServerUrls;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.calendar.CalendarEventsTable;
import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.core.contacts.ContactTable;
import co.uk.calnolin.engageapp.core.database.AppDatabase;
import co.uk.calnolin.engageapp.modules.locations.LocationTable;
import co.uk.calnolin.engageapp.resources.Xml;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsEvent;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsReporter;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsRepository;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserTable;

import java.util.ArrayList;

/**
 * Fills AppRegistry at startup from configurators that subclasses supply.
 */
public abstract class EngageApplication extends Application {
    private AppDatabase database;

    private UserInfo user;

    private AnalyticsReporter startupTasks;
    private AnalyticsRepository eventLogger;

    // Override these to change default app behaviour
    protected abstract AppSettings createAppConfigurator();
    protected abstract ServerUrls createUrlsConfigurator();
    protected abstract KnownIssues createIssuesConfigurator();
    protected abstract CategoryConfigurator createCategoryConfigurator();

    /**
     * Stores the user info and passes it to the app settings.
     * @param c The user info.
     */
    public void setUserInfo(UserInfo c)
    {
        user = c;
        // Needs the registry's settings to exist, which onCreate ensures only when
        // createAppConfigurator returned one.
        AppRegistry.getInstance().getSettings().setUser(c);
    }

    /**
     * Override this to provide a default table list.
     * @return Register any supporting tables.
     */
    protected ArrayList createDefaultTables()
    {
        // Subclasses may override this to add tables; the list is read the first time
        // getDatabase runs.
        ArrayList list = new ArrayList();
        list.add(new CategoryTable());
        list.add(new PageTable());
        list.add(new CalendarEventsTable());
        list.add(new ContactTable());
        list.add(new LocationTable());
        list.add(new UserTable());
        return list;
    }

    /**
     * Override this for logic to be applied immediate after configurators have applied.
     */
    protected void onConfigured()
    {
    }

    /**
     * Re-applies the URL and category configurators.
     */
    public void applyConfigurators()
    {
        // Only the URLs and categories are rebuilt; the settings and issues from onCreate stay. A
        // null result keeps the current registry entry.
        AppRegistry registry = AppRegistry.getInstance();

        ServerUrls urls = createUrlsConfigurator();
        if (urls != null)
            registry.setUrls(urls);
        CategoryConfigurator cats = createCategoryConfigurator();
        if (cats != null)
            registry.setCategories(cats);

        onConfigured();
    }


    /**
     * Attempts to establish a database connection and returns the
     * database of the application.
     *
     * @return Persistence store of remote tables.
     */
    public AppDatabase getDatabase()
    {
        if (database == null) {
            // The tables are registered statically before the database is built, so this order
            // must hold.
            AppDatabase.setTables(createDefaultTables());
            database = new AppDatabase(this);
        }
        return database;
    }
    public UserInfo getUserInfo()
    {
        return user;
    }

    private com.google.android.gms.analytics.Tracker analyticsTracker;
    /**
     * Synchronized so concurrent first calls create a single tracker.
     */
    public synchronized com.google.android.gms.analytics.Tracker getAnalyticsTracker()
    {
        if (analyticsTracker == null) {
            com.google.android.gms.analytics.GoogleAnalytics analytics =
                    com.google.android.gms.analytics.GoogleAnalytics.getInstance((Context)this);
            analyticsTracker = analytics.newTracker(Xml.global_tracker);
            analyticsTracker.setAppName(getApplicationInfo().name);
        }
        return analyticsTracker;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        AppRegistry registry = AppRegistry.getInstance();

        AppSettings settings = createAppConfigurator();
        // A null result keeps whatever settings the registry already holds; the lines below need
        // one to be present.
        if (settings != null)
            registry.setSettings(settings);


        // The device id must follow setSettings so that it lands on the settings object now in
        // use.
        String device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        registry.getSettings().setDeviceId(device_id);

        ServerUrls urls = createUrlsConfigurator();
        if (urls != null)
            registry.setUrls(urls);

        KnownIssues issues = createIssuesConfigurator();
        if (issues != null)
            registry.setIssues(issues);

        CategoryConfigurator cats = createCategoryConfigurator();
        if (cats != null)
            registry.setCategories(cats);


        // Run general app start-up tasks and log event.
        startupTasks = new AnalyticsReporter(this);
        eventLogger = new AnalyticsRepository(this);
        AnalyticsEvent ev = new AnalyticsEvent();
        ev.setTime(System.currentTimeMillis());
        ev.setEventType("AwakeApp");
        // The start event is saved before the reporter starts.
        eventLogger.saveEvent(ev);
        startupTasks.start();
    }

    @Override
    public void onTerminate() {
        // onTerminate runs only on emulated processes, never on production devices, so this end
        // event is not logged there.
        super.onTerminate();
        AnalyticsEvent ev = new AnalyticsEvent();
        ev.setTime(System.currentTimeMillis());
        ev.setEventType("KillApp");
        eventLogger.saveEvent(ev);
        startupTasks.stop();
        // The store is null when getDatabase was never called.
        if (database != null)
            database.close();
    }

}
