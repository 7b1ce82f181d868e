/*
 * Shows the user's push notifications in a pull-to-refresh list and clears the launcher badge. On
 * creation it shows a loading overlay and calls onRefresh, which sends the user id and access
 * token through the shared Volley queue with this activity as both listeners. A successful
 * response is saved through NotificationRepository; then, as on an error, the list is rebuilt from
 * the database and the overlay hidden, so the list reflects stored rows rather than the raw
 * response. Tapping a row launches it through its NotificationNode.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotificationList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnNodeClickListener, Response.ErrorListener, Response.Listener {


    private NodeListFragment listFragment;

    private NotificationRepository notificationRepository;
    /**
     * Preference key under which the badge count is stored as a string; onCreate resets it to "0".
     */
    private final String badgeKey = "badge_number";
    private TextView headerTitle;

    /**
     * Lists every activity answering a MAIN/LAUNCHER intent and returns the class name of the
     * first whose package matches this app's, ignoring case, or null if none does.
     */
    public static String getLauncherActivityName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.applicationInfo.packageName
                    .equalsIgnoreCase(context.getPackageName())) {
                return info.activityInfo.name;
            }
        }
        return null;
    }


    // Broadcasts the badge count to launchers that support badge updates.
    public static void sendBadgeCount(Context context, int bagdeCount) {
        // Without a launcher activity name there is nothing to address the broadcast to, so no
        // intent is sent.
        String launcherClassName = getLauncherActivityName(context);
        if (launcherClassName == null) {
            return;
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", bagdeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }


    /**
     * Reads notifications from the database in the repository's order, newest first, and wraps
     * each in a NotificationNode so the fragment shows its title and message.
     */
    private void populateList() {

        ArrayList<PushNotification> notifications = notificationRepository.getNotifications();
        ArrayList<AppNode> nodes = new ArrayList();
        for (PushNotification notification : notifications) {
            NotificationNode node = new NotificationNode(this, notification);
            nodes.add(node);
        }

        listFragment.setNodes(nodes);
    }

    /**
     * Scales by screen density and rounds; 60 dp gives 120 px at density 2.0 and 90 px at 1.5.
     */
    public int dpToPx(int dp) {

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int px = Math.round(displayMetrics.density * dp);
        return px;
    }

    @Override
    public void onNodeClicked(AppNode node) {
        node.launch(this);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing new is saved on a failed request, but the list is still filled from the
        // notifications already stored and the spinner and overlay are cleared.
        listFragment.setRefreshing(false);
        populateList();
        findViewById(ResourceIds.loadingOverlay).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object response) {
        handleNotifications((JSONObject) response);
    }


    /**
     * Expects a JSON object with a "notifications" array; if that key is missing or not an array
     * the exception is only printed, nothing is saved, and the list is still rebuilt from the
     * database after the catch.
     */
    public void handleNotifications(JSONObject serverReponse) {
        try {


            JSONArray notificationsArray = serverReponse.getJSONArray("notifications");
            notificationRepository.saveNotifications(notificationsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        listFragment.setRefreshing(false);
        populateList();
        findViewById(ResourceIds.loadingOverlay).setVisibility(View.GONE);
    }


    @Override
    public void onRefresh() {
        String notifcationURL = AppRegistry.getInstance().getUrls().getNotificationsUrl();
        UserInfo user = AppRegistry.getInstance().getSettings().getUser();

        // The user id goes as a string. Because a JSON body is passed, Volley sends this as a
        // POST, and its callbacks return to this activity's onResponse and onErrorResponse.
        HashMap<String, String> params = new HashMap<>();
        params.put("userID", "" + user.getUserId());
        params.put("accessToken", user.getAccessToken());

        JsonObjectRequest notificationsRequest = new JsonObjectRequest(notifcationURL, new JSONObject(params), this, this);

        VolleyQueueHolder.getInstance(this).getRequestQueue().add(notificationsRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed runs first; the slide-right transition is applied only when the
        // naviage_with_animation preference is true.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isAnimation = prefs.getBoolean("naviage_with_animation", false);

        if (isAnimation) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_notification_list);

        headerTitle = (TextView) findViewById(ResourceIds.headerTitleText);

        String title = "Notifications";  // TODO Hard coded text

        headerTitle.setText(title);
        // The fragment and repository are set up before onRefresh because the request callbacks
        // use both.
        listFragment = (NodeListFragment) getSupportFragmentManager().findFragmentById(ResourceIds.listDisplayFragment);
        notificationRepository = new NotificationRepository(this);

        listFragment.setSelectedPosition(0);
        listFragment.setItemLayout(Layout.item_notification_page);
        listFragment.setRefreshListener(this);

        listFragment.setRefreshing(true);
        onRefresh();

        // Opening the list resets the badge to zero on the launcher and stores "0" under badgeKey
        // in the preferences file named by the app settings; commit writes synchronously.
        sendBadgeCount(getApplicationContext(), 0);
        AppSettings settings = AppRegistry.getInstance().getSettings();
        SharedPreferences.Editor editor = getApplication().getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE).edit();
        editor.putString(badgeKey, "0");
        editor.commit();

        // The overlay is shown after the request is queued, yet still before the callbacks that
        // hide it, since Volley delivers them on the main thread, which is busy until onCreate
        // returns.
        findViewById(ResourceIds.loadingOverlay).setVisibility(View.VISIBLE);

        TextView loadingOverlayText = (TextView) findViewById(ResourceIds.loadingOverlayText);
        loadingOverlayText.setText("Loading");   // TODO Hard coded text
        Button backButton = (Button) findViewById(ResourceIds.back_btn);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isAnimation = prefs.getBoolean("naviage_with_animation", false);
        // With animations off the close layout is hidden; with them on, the header title gets 60
        // dp of right padding instead.
        if (!isAnimation) {
            RelativeLayout close_layout = (RelativeLayout) findViewById(ResourceIds.close_layout);
            close_layout.setVisibility(View.GONE);
        } else {
            TextView headerTitleText = (TextView) findViewById(ResourceIds.headerTitleText);

            int dpvalue = 60;

            headerTitleText.setPadding(0, 0, dpToPx(dpvalue), 0);
        }
        backButton.setOnClickListener(new BackButtonListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
