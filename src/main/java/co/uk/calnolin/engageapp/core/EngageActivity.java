package co.uk.calnolin.engageapp.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.data.AesCipher;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsEvent;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsRepository;

/**
 * Base activity that tags every logged analytics event with its page id, category and title.
 */
public abstract class EngageActivity extends AppCompatActivity {

    private boolean navigationEnabled = true;
    private int pageId = 0;
    private String category = "";
    private String pageTitle = "";

    protected AnalyticsRepository eventLogger;

    /**
     * Logs an event for the current page, with the page title as extra data.
     *
     * @param eventType The type of event to log.
     */
    public void trackPage(String eventType) {
        logEvent(eventType, pageTitle);
    }

    /**
     * Sets the page ID used in logged events.
     *
     * @param id The Id of the activity.
     */
    public void setPageId(int id) {
        pageId = id;
    }

    /**
     * The page category
     *
     * @param category The category of page.
     */
    public void setCategory(String category) {
        // A null category is ignored and keeps the previous value, initially the empty string.
        if (category != null) {
            this.category = category;
        }

    }

    /**
     * Logs an event to the user behaviour log.
     *
     * @param eventType The type of event to log.
     * @param extraItem Any additional information for the entry.
     */
    public void logEvent(String eventType, String extraItem) {
        AnalyticsEvent ev = new AnalyticsEvent();
        ev.setEventType(eventType);
        ev.setPageType(category);
        ev.setPageId(pageId);
        ev.setExtraData(extraItem);
        ev.setTime(System.currentTimeMillis());
        // The user id comes from the app settings, stored as text.
        ev.setUserId("" + AppRegistry.getInstance().getSettings().getUserId());
        // eventLogger is created in onCreate, so events can only be logged after it has run.
        eventLogger.saveEvent(ev);
    }

    public void setPageTitle(String title) {
        if (title != null) {
            this.pageTitle = title;
        }
    }

    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    // Hook for subclasses; does nothing by default.
    public void setFeatureEnabled(boolean enabled) {
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventLogger = new AnalyticsRepository(this);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The first flag takes precedence: it overwrites one stored value and removes another. The
        // second flag only removes the latter.
        if (sharedPreferences.getBoolean("removepasswordusername", false)) {
            final AppSettings settings = AppRegistry.getInstance().getSettings();
            final SharedPreferences prefs = getSharedPreferences(settings.getPrefsName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sdfsd", AesCipher.encrypt("", settings.getSecretKey()));
            editor.remove("sfdfs");
            editor.commit();
        } else if (sharedPreferences.getBoolean("removejustpassword", false)) {
            final AppSettings settings = AppRegistry.getInstance().getSettings();
            final SharedPreferences prefs = getSharedPreferences(settings.getPrefsName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("sfdfs");
            editor.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            // The action bar home button goes through onBackPressed, so a subclass's back handling
            // also covers it.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A page view is logged on every resume unless navigation is disabled.
        if (isNavigationEnabled()) {
            trackPage("NavigateToPage");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's header text instead of the window title. It does nothing when the
        // layout has no such view.
        TextView text = (TextView) findViewById(ResourceIds.headerTitleText);
        if (text != null) {
            text.setText(title);
        }
    }
}
