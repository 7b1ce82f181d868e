package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.CategoryConfigurator;
import co.uk.calnolin.engageapp.configurators.KnownIssues;
import co.uk.calnolin.engageapp.configurators.ServerUrls;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.calendar.CalendarEventsTable;
import co.uk.calnolin.engageapp.core.categories.CategoryTable;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.core.contacts.ContactTable;
import co.uk.calnolin.engageapp.modules.locations.LocationTable;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.ContactCategoriesTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.ContactCategoryRelationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.CombinedLocationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.LocationCategoryTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.LocationCategoryRelationTable;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.users.UserTable;
import co.uk.calnolin.engageapp.wlcms.notifications.NotificationTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CustomEngageApp extends EngageApplication {

    private AppSettings appConfig;

    @Override protected AppSettings createAppConfigurator() {

        AppSettings app = new AppSettings("Northwind Employee App");
        app.setAccessKey("YOUR_ACCESS_KEY");
        app.setLoggedIn(true);

        // These preferences are rewritten on every launch. Any value the user changed for these
        // keys is reset at the next start.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The activities read this key back under the same spelling.
        prefs.edit().putBoolean("naviage_with_animation",true).commit();
        prefs.edit().putBoolean("show_disclaimer",true).commit();


        // This removes any stored quick login on each start.
        prefs.edit().remove("quickLogin").commit();
        prefs.edit().putBoolean("removejustpassword",true).commit();
        prefs.edit().putBoolean("moodboards",true).commit();
        prefs.edit().putBoolean("hide_subtitle_in_lists",true).commit();
        AppRegistry registry = AppRegistry.getInstance();

        // These values are read by position, so reordering them changes which options are on. Each
        // slot is 0 or 1.
        int[] passwordPolicy = new int[] {
                0,
                1,
                0, 0, 0,
                1, 1, 1,
                0,
        };

        registry.setDefaultChoices(passwordPolicy);
        registry.setIntents(new ThankYouIntentConfigurator());

        appConfig = app;
        return app;
    }

    @Override protected CategoryConfigurator createCategoryConfigurator() {
        return new CustomCategoryConfig();
    }

    @Override protected KnownIssues createIssuesConfigurator() {

        // The report is switched off, with an empty summary, empty details and an empty report
        // map.
        KnownIssues secondaryConfig = new KnownIssues();
        secondaryConfig.setEnabled(false);
        secondaryConfig.setSummary("");
        secondaryConfig.setDetails("");
        secondaryConfig.buildReport(new LinkedHashMap());

        return secondaryConfig;
    }

    @Override protected ServerUrls createUrlsConfigurator() {
        ServerUrls urls = new EngageAppConfigurator("northwind");
        // setExtra receives the push sender id.
        urls.setExtra("YOUR_GCM_SENDER_ID");
        return urls;
    }

    @Override protected void onConfigured() {
        AppRegistry.getInstance().setLoginStatusListener(new AppLoginStatusListener());
    }

    /**
     * These are the table definitions registered for the app. AwardTable and AwardCategoryTable
     * are defined in this package.
     */
    @Override protected ArrayList createDefaultTables() {
        ArrayList categories = new ArrayList<>();

        categories.add(new PageTable());
        categories.add(new CategoryTable());
        categories.add(new CalendarEventsTable());
        categories.add(new UserTable());
        categories.add(new CombinedContactsTable());
        categories.add(new CombinedLocationTable());
        categories.add(new ContactCategoriesTable());
        categories.add(new ContactCategoryRelationTable());
        categories.add(new AwardTable());
        categories.add(new AwardCategoryTable());
        categories.add(new NotificationTable());
        categories.add(new AnalyticsTable());
        categories.add(new ContactTable());
        categories.add(new LocationTable());
        categories.add(new LocationCategoryTable());
        categories.add(new LocationCategoryRelationTable());




        return categories;
    }
}
