/*
 * Drives the login screen, hosting splash, login, sync and status fragments and moving the user
 * from login through an optional disclaimer and a content sync to the home page. onCreate restores
 * the launcher badge count, finds the four fragments and may start a sync at once. A loading
 * signal arrives through setLoading, which either shows the disclaimer or starts the sync and push
 * registration. onSyncComplete either reapplies configurators and leaves for the home page, or
 * shows an error and resets the form. Static helpers send the launcher badge broadcast and post
 * JSON.
 */
package co.uk.calnolin.engageapp.core;

import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.data.PlayServicesChecker;
import co.uk.calnolin.engageapp.core.gcm.GcmRegistrationService;
import co.uk.calnolin.engageapp.core.splash.SplashFragmentBase;
import co.uk.calnolin.engageapp.core.splash.SplashNavigator;
import co.uk.calnolin.engageapp.core.sync.CmsSyncFragment;
import co.uk.calnolin.engageapp.core.sync.SyncResultListener;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ActivityMain extends EngageActivity
implements
LoadingListener,
LoginStatusListener,
SyncResultListener,
SplashNavigator {


    /**
     * Preferences key whose value is the badge count stored as decimal text, read and rewritten in
     * onCreate.
     */
    private final String badgeNumberKey = "badge_number";
    private SplashFragmentBase splashFragment;
    private LoginFragment loginFragment;
    private CmsSyncFragment syncFragment;
    private LoginSystemUiFragment loginUiFragment;
    /**
     * True until finishLoginFlow runs; while it is true onResume leaves the fragments alone, and
     * afterwards each resume resets the login form and status.
     */
    private boolean firstRunPending = true;

    /**
     * Scans every activity that answers MAIN with the LAUNCHER category and returns the class name
     * of the first one whose package equals this app's package, compared ignoring case; returns
     * null when none matches.
     */
    public static String getLauncherActivityName(Context ctx) {
        String className = null;

        final PackageManager packageManager = ctx.getPackageManager();
        final Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(launchIntent, 0);

        for (int i=0; i<apps.size(); i++) {
            ResolveInfo appInfo = apps.get(i);
            String pkg = appInfo.activityInfo.applicationInfo.packageName;
            if (pkg.equalsIgnoreCase(ctx.getPackageName())) {
                className = appInfo.activityInfo.name;
                break;
            }
        }

        return className;
    }

    /**
     * Broadcasts a badge-count update naming this app's package and launcher activity; nothing is
     * sent when getLauncherActivityName returns null.
     */
    public static void updateBadgeCount(Context ctx, int count) {
        String launcherActivity = getLauncherActivityName(ctx);

        if (launcherActivity != null) {
            // We have a matching launcher activity
            final Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", count);
            badgeIntent.putExtra("badge_count_package_name", ctx.getPackageName());
            badgeIntent.putExtra("badge_count_class_name", launcherActivity);

            ctx.sendBroadcast(badgeIntent);
        }
    }

    /**
     * Returns at once; each call starts a new thread running DisclaimerRecordTask with the
     * response and disclaimer id.
     */
    public static void sendJsonInBackground(String response, String disclaimerId) {
        new Thread(new DisclaimerRecordTask(response, disclaimerId)).start();
    }

    /**
     * Blocking POST with json as the body and JSON Accept and Content-type headers, using a new
     * DefaultHttpClient per call; it does network I/O, so it must run off the main thread. Returns
     * the server's response, or null after printing the stack trace when building the body or
     * executing the request throws.
     */
    public static HttpResponse postJson(String url, String json) {
        try {
            HttpPost httpPost = new HttpPost(url);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            return new DefaultHttpClient().execute(httpPost);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shows a titled alert whose OK button is handled by MainDialogDismissListener.
     */
    private void showErrorDialog(String text) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(text);
        dialogBuilder.setTitle("Update Error");
        dialogBuilder.setPositiveButton("Ok", new MainDialogDismissListener(this));

        AlertDialog d = dialogBuilder.create();
        d.show();

        // The message view is looked up after show(), once the dialog's content exists, so its
        // text can be centred.
        TextView messageView = (TextView) d.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
    }

    /**
     * Resets the login screen by showing the login form and clearing the status text; used after a
     * failed sync, from onFinished, and on resume once the login flow has finished.
     */
    final void refreshFragments() {
        loginFragment.showLoginForm();
        loginUiFragment.clearStatus();
    }

    /**
     * Reached from the back key; OK goes to MainExitListener and Cancel to MainDismissListener.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Exit App?");
        dialogBuilder.setPositiveButton("Ok", new MainExitListener(this));
        dialogBuilder.setNegativeButton("Cancel", new MainDismissListener(this));
        AlertDialog d = dialogBuilder.create();
        d.show();
        TextView messageView = (TextView) d.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
    }

    /**
     * Shows the disclaimer text stored in preferences over a blurred copy of the current screen;
     * the agree and disagree listeners receive the panel, the blur view and the stored disclaimer
     * id.
     */
    private void showDisclaimer()
    {
        final LinearLayout disclaimer = (LinearLayout) findViewById(ResourceIds.disclaimer);
        disclaimer.setVisibility(View.VISIBLE);

        // Hides the soft keyboard if any view has focus, so it does not cover the disclaimer.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        SharedPreferences prefs = getSharedPreferences(AppRegistry.getInstance().getSettings().getPrefsName(), MODE_PRIVATE);
        TextView disclaimerText = (TextView) findViewById(ResourceIds.disclaimer_text);
        disclaimerText.setText(prefs.getString("disclaimer", ""));

        final String id = prefs.getString("disclaimer_id", "");
        final ImageView blurbg = (ImageView) findViewById(ResourceIds.blurbg);
        // The screen is captured from the root view's drawing cache, blurred by
        // RenderScriptBlurFallback and set as the background of the blurbg image.
        Bitmap bitmap = captureScreenBitmap();
        blurbg.setVisibility(View.VISIBLE);
        Bitmap blurred = RenderScriptBlurFallback.blur(this, bitmap);
        Drawable background = new BitmapDrawable(getResources(), blurred);
        blurbg.setBackgroundDrawable(background);

        Button agree = (Button) findViewById(ResourceIds.agree);

        agree.setOnClickListener(new DisclaimerAgreeListener(this, disclaimer, blurbg, id));

        Button disagree = (Button) findViewById(ResourceIds.disagree);
        disagree.setOnClickListener(new DisclaimerDisagreeListener(this, disclaimer, id, blurbg));
    }

    /**
     * Starts a full download from the download-all URL through the sync fragment and hides the
     * login form.
     */
    final void startSync() {
        String url = AppRegistry.getInstance().getUrls().getDownloadAllUrl();
        syncFragment.startSync(url);
        loginFragment.hideLoginForm(false);
    }

    /**
     * Starts push registration only when PlayServicesChecker reports Play Services available;
     * otherwise nothing happens.
     */
    final void registerGcm() {
        if (PlayServicesChecker.isPlayServicesAvailable(this, false)) {
            System.out.println("GCM Here 2");
            GcmRegistrationService.startRegistration(this);
        }
    }

    /**
     * Called only from the successful branch of onSyncComplete.
     */
    private void finishLoginFlow() {
        // An action intent from the launch intent opens above the home page;
        // otherwise the home page is started on its own.
        firstRunPending = false;

        boolean handled = handleActionIntent();

        if (!handled) {
            Intent intent = new Intent(this, ActivityHomePage.class);
            intent.putExtra("firstRun", true);
            startActivity(intent);
            // The slide transition is applied only when the naviage_with_animation preference is
            // true, and it must follow startActivity to affect that launch.
            applyTransitionAnimation();
        }
    }

    private void applyTransitionAnimation() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedPreferences.getBoolean("naviage_with_animation", false)) {
            overridePendingTransition(Anim.anim_push_left, Anim.anim_push_leftout);
        }
    }

    private boolean handleActionIntent()
    {
        // Open the activity for an action passed in the launch intent, with the home page below it
        if (getIntent().hasExtra("action")) {
            // The intents registry turns the action and additionaldata extras into an intent; a
            // null result, like a missing action extra, makes this return false so the plain home
            // page opens instead.
            Intent intent = AppRegistry.getInstance().getIntents().buildIntent(this, getIntent().getStringExtra("action"), getIntent().getStringExtra("additionaldata"));
            if (intent != null) {
                // The back stack is built as home page then target, so backing out of the target
                // lands on the home page rather than on the login screen.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(new Intent(this, ActivityHomePage.class))
                        .addNextIntent(intent)
                        .startActivities();
                return true;
            }
        } return false;
    }

    @Override
    public void setLoading(boolean loading) {
        // Only a true value acts; false is ignored.
        if (loading) {
            SharedPreferences prefs = getSharedPreferences(AppRegistry.getInstance().getSettings().getPrefsName(), MODE_PRIVATE);
            // A missing key yields the empty default and is therefore skipped too; the null test
            // below is a substring match.
            final String disclaimer = prefs.getString("disclaimer", "");

            // An empty or "null" stored disclaimer is skipped. Sync and registration start here only
            // when the disclaimer is skipped.
            if (disclaimer != null && !disclaimer.isEmpty() && !disclaimer.contains("null")) {
                showDisclaimer();

            } else {
                startSync();
                registerGcm();
            }
        }
    }

    @Override
    public void onSyncComplete(boolean successful) {
        // On success the URL and category configurators are rebuilt before finishLoginFlow leaves
        // this screen.
        if (successful) {
            ((EngageApplication) getApplication()).applyConfigurators();
            finishLoginFlow();

        } else {
            // On failure the user stays here with the login form shown again.
            showErrorDialog("There was an error updating from the server, please try again later");
            refreshFragments();
        }
    }

    /**
     * Turns on the drawing cache of the window's root view and returns that cache; the cache stays
     * enabled afterwards.
     */
    public Bitmap captureScreenBitmap() {
        View v1 = findViewById(android.R.id.content).getRootView();
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = v1.getDrawingCache();
        return bitmap;
    }

    @Override
    public void onFinished() {
        refreshFragments();
    }

    @Override
    public void showStatus(String text) {
        loginUiFragment.showStatusText(text);
    }

    /**
     * Clears the status text without reshowing the login form, unlike onFinished.
     */
    public void onFinishedFinal() {
        loginUiFragment.clearStatus();
    }

    @Override
    public void openLogin() {
        loginFragment.showLoginForm();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The fragments are looked up before the update check because startSync uses syncFragment and
     * loginFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_main_new);
        setCategory("login");
        setFeatureEnabled(false);

        final AppSettings settings = AppRegistry.getInstance().getSettings();
        SharedPreferences prefs = getApplication().getSharedPreferences(settings.getPrefsName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        final String badge = prefs.getString(badgeNumberKey, "");
        int badgeCount = 0;
        // Example: stored "3" gives 3 and is written back as "3"; an empty or missing value gives
        // 0 and stores "0". The stored text must parse as an integer.
        if (badge != null && badge.length() > 0){
            badgeCount = Integer.valueOf(badge) ;
        }
        editor.putString(badgeNumberKey, String.valueOf(badgeCount));
        editor.commit();

        // The normalised count is broadcast to the launcher each time this screen is created.
        updateBadgeCount(getApplicationContext(), badgeCount);

        splashFragment = (SplashFragmentBase) getSupportFragmentManager().findFragmentById(ResourceIds.splashFragment);
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(ResourceIds.loginFragment);
        syncFragment = (CmsSyncFragment) getSupportFragmentManager().findFragmentById(ResourceIds.syncFragment);
        loginUiFragment = (LoginSystemUiFragment) getSupportFragmentManager().findFragmentById(ResourceIds.loginUiFragment);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // An update extra equal to true in any letter case starts a sync at once; removing it
            // keeps later reads of this intent from seeing it again.
            if (getIntent().hasExtra("update") && getIntent().getStringExtra("update").equalsIgnoreCase("true")) {
                startSync();
                getIntent().removeExtra("update");
            }
        }

        // The splash fragment is told the layout is ready only after the fragments and any update
        // sync are set up.
        splashFragment.onLayoutReady();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("home_status_bar_colour", false)) {
            // setStatusBarColor exists from API 21, and the window must draw system bar
            // backgrounds for the colour to show.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(ColorResources.trustford_lightgrey));
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstRunPending) {
            refreshFragments();
        }
    }

    /**
     * Public with a single View parameter, the form that a layout's android:onClick attribute
     * calls; opens the URL from getEmptyUrl in whatever app handles ACTION_VIEW.
     */
    public void onForgottenPasswordClick(View v)
    {
        String url = AppRegistry.getInstance().getUrls().getEmptyUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
