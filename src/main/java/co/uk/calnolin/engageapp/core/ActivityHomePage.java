/*
 * Runs the home screen. onCreate loads the home buttons from the "home_buttons" section of the
 * registry's configurator, and onButtonClick maps each of nine button views to an index and opens
 * that item according to its type. onStart reads default preferences to decide between posting a
 * HomePageRefresher after 100 ms and showing the dialog mood board. Each mood board path stores a
 * "lastMoodShown" time and shows at most once per UTC day. The overlays blur a screenshot of the
 * window behind them, and while either overlay is visible the home buttons do nothing.
 */
package co.uk.calnolin.engageapp.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.moodboard.DrawView;
import co.uk.calnolin.engageapp.modules.moodboard.MoodBoardDialog;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ActivityHomePage extends EngageActivity
  implements AdapterView.OnItemSelectedListener
{
  public static boolean moodboardShown = false;
  /**
   * Overwritten in each onCreate from the "email" extra, so it is null when the launching intent
   * lacks that extra.
   */
  public static String userEmail = "";
  public static String spareText = "";

  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  DrawView smileCanvas;
  public final String usernamePrefKey = "sdfsd";
  public final String passwordPrefKey = "sfdfs";
  private int unusedCounter = 0;
  int pageTaps = 0;
  int startCount = 0;
  private SeekBar moodSeekBar;
  ArrayList reasons;
  Spinner reasonSpinner;
  /**
   * Becomes 1 once a real reason, not the prompt at position 0, is picked. Nothing in this class
   * resets it.
   */
  int reasonChosen = 0;
  private TextView discussText;
  private MoodBoardDialog moodboard = null;

  /**
   * Stays 0 until the first onItemSelected call, which is ignored. populateSpinner sets it back to
   * 0 so that the selection fired by the new adapter is ignored too.
   */
  private int spinnerReady = 0;

  /**
   * A Handler with no argument binds to the thread that creates the activity, which is the main
   * thread, so posted tasks run there.
   */
  Handler handler = new Handler();

  int tapCount = 0;
  private CategoryItem[] homeButtons;

  void showNoReasonDialog(View parentView)
  {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);

    dialog.setTitle("No Seclection"); 

    dialog.setMessage("you must select a reason to continue"); 

    dialog.setPositiveButton("Okay", new NoOpDialogListener(this));

    dialog.create().show();
  }

  private void startTopAnimation() {
    HomePageImageRotator task = new HomePageImageRotator(this);
    handler.post(task);
  }

  /**
   * Shows the sliding overlay when the current day count since the epoch, in UTC, is greater than
   * that of the stored time. For example, a showing at 23:59 UTC followed by a check at 00:01 UTC
   * counts as a new day. A stored value of 0 means the overlay always shows.
   */
  final void showMoodboard() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    long now = new Date().getTime();
    long then = prefs.getLong("lastMoodShown", 0L);
    long mod = 0L;

    // A pending forced showing ignores the last shown date
    if ((!prefs.contains("force_moodboard_each_login")) || (!prefs.getBoolean("force_moodboard_each_login", false))) {
      mod = then;
    }
    else {
      // Removing the flag makes a forced showing happen once, and commit writes the removal before
      // the day check runs.
      prefs.edit().remove("force_moodboard_each_login").commit();
    }

    if (TimeUnit.MILLISECONDS.toDays(now) > TimeUnit.MILLISECONDS.toDays(mod)) {
      RelativeLayout simpleMoodboard = (RelativeLayout)findViewById(ResourceIds.sliding_moodboard);
      simpleMoodboard.setVisibility(View.VISIBLE);      

      smileCanvas = (DrawView)  findViewById(ResourceIds.smile_canvas);

      ImageView blur = (ImageView)simpleMoodboard.findViewById(ResourceIds.blurbg);
      Bitmap image = captureScreen();

      blur.setVisibility(View.VISIBLE);
      Bitmap blurred = RenderScriptBlur.blur(this, image);

      blur.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));

      Button dismiss = (Button)findViewById(ResourceIds.submit_btn);
      dismiss.setOnClickListener(new SmileHintDismisser(this, simpleMoodboard));

      this.moodSeekBar = ((SeekBar)findViewById(ResourceIds.seekBar1));
      this.moodSeekBar.setOnSeekBarChangeListener(new SmileSeekBarListener(this));

      // Saved only when the overlay is shown, so days without a showing keep the older time.
      prefs.edit().putLong("lastMoodShown", now).apply();
    }
  }

  /**
   * Shows the second overlay on every call, with no date check. It also builds the reasons list,
   * whose first entry is a prompt that onItemSelected ignores. populateSpinner reads reasons and
   * reasonSpinner, so it must run after this method.
   */
  final void showWhatsUpBoard() {
    RelativeLayout simpleMoodboard = (RelativeLayout)findViewById(ResourceIds.sliding_moodboard_whatsup);

    simpleMoodboard.setVisibility(View.VISIBLE);

    Bitmap image = captureScreen();
    ImageView blur = (ImageView)simpleMoodboard.findViewById(ResourceIds.blurbg);

    Bitmap blurred = RenderScriptBlur.blur(this, image);

    blur.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
    blur.setVisibility(View.VISIBLE);

    this.reasons = new ArrayList();
    this.reasons.add("Tap to select");
    this.reasons.add("Inform your line manager");
    this.reasons.add("Contact you to discuss this");
    this.reasons.add("Take a note but do nothing further just now");
    this.reasons.add("Cancel my entry, I\u2019m actually OK");

    this.discussText = ((TextView)findViewById(ResourceIds.discuss_text));
    this.discussText.setOnClickListener(new DiscussTextClickListener(this));

    Button dismiss = (Button)findViewById(ResourceIds.submit_whatsup__btn);
    dismiss.setOnClickListener(new HintToggleListener(this, simpleMoodboard));
    this.reasonSpinner = ((Spinner)simpleMoodboard.findViewById(ResourceIds.spinnerSpinner));
    this.reasonSpinner.setOnItemSelectedListener(this);
    this.reasonSpinner.setGravity(Gravity.CENTER);
  }

  /**
   * Uses the same once-per-day rule as showMoodboard, but shows a MoodBoardDialog fragment and has
   * no force flag.
   */
  private void showMoodBoardView()
  {
    // getPreferences(MODE_PRIVATE) is this activity's private file, not the default preferences used by
    // showMoodboard. The two "lastMoodShown" values are therefore tracked separately.
    SharedPreferences prefs = getPreferences(MODE_PRIVATE);
    long now = new Date().getTime();

    long then = prefs.getLong("lastMoodShown", 0L);

    if (TimeUnit.MILLISECONDS.toDays(now) > TimeUnit.MILLISECONDS.toDays(then)) {
      this.moodboard = new MoodBoardDialog();
      moodboard.show(getSupportFragmentManager(), "MoodBoard");
      prefs.edit().putLong("lastMoodShown", now).apply();
    }
  }

  /**
   * overridePendingTransition affects the activity start just made, so this must be called right
   * after startActivity. The key is read exactly as spelled here.
   */
  private void applyTransition()
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    if (prefs.getBoolean("naviage_with_animation", false))
    	this.overridePendingTransition(Anim.anim_push_left, Anim.anim_push_leftout);
  }

  /**
   * Chooses one of three paths by type. Activity items start the class named by getPage with the
   * item's intent, or with a new one. Placeholder items show a toast of the category name. Every
   * other item opens ActivityPageView for its page id, and a page id of 0 does nothing. The index
   * must be within homeButtons.
   */
  public void openHomeButton(int index)
  {
    CategoryItem button = this.homeButtons[index];

    if (button.getType() == "activity") {
      try {
        Intent intent;
        if (button.getIntent() != null) intent = button.getIntent(); else {
          intent = new Intent();
        }
        // setClassName replaces any component already set on the item's intent, so the class named
        // by getPage decides which activity opens.
        intent.setClassName(this, button.getPage());
        startActivity(intent);
        applyTransition();
      }
      catch (Exception localException) {
        // A failure to start the activity, such as a class that is not registered, is printed, and
        // the tap otherwise has no effect.
        localException.printStackTrace();
      }

    }
    else if (button.getType().equals("placeholder")) {
      Toast.makeText(this, button.getCatName() + " Coming Soon", Toast.LENGTH_SHORT).show();
    } else {
      if (button.getPageId() == 0) return;
      Intent intent = new Intent(getApplicationContext(), ActivityPageView.class);
      intent.putExtra("pageId", button.getPageId());
      startActivity(intent);
      applyTransition();
    }
  }

  public void populateSpinner()
  {
    // A fully transparent text colour hides the prompt text.
    if (this.reasonSpinner.getChildAt(0) != null)
      ((TextView)this.reasonSpinner.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    // The adapter is rebuilt from reasons on every call, so changes to that list show up only
    // after this runs again.
    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.reasons);
    adapter.setDropDownViewResource(Layout.thankyou_spinner);
    this.reasonSpinner.setAdapter(adapter);
    this.reasonSpinner.setVisibility(View.VISIBLE);
    this.spinnerReady = 0;
  }

  /**
   * Enables the drawing cache on the window's root view and builds a bitmap from it. The cache
   * stays enabled after the call.
   */
  public Bitmap captureScreen()
  {
    View v = getWindow().getDecorView().getRootView();

    v.setDrawingCacheEnabled(true);
    Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
    return bmp;
  }

  public void onBackPressed()
  {
    AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
    alertBox.setMessage("Exit To Login Screen?");

    alertBox.setPositiveButton("Ok", new ClearCredentialsListener(this));

    alertBox.setNegativeButton("Cancel", new DismissDialogListener(this));

    AlertDialog dialog = alertBox.create();
    dialog.show();

    // The message view is looked up after show(), because the dialog's views exist only once it
    // has been shown.
    TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    messageText.setGravity(Gravity.CENTER);
  }

  public void onButtonClick(View view)
  {
    // Home buttons do nothing while either mood board overlay is visible.
    RelativeLayout welcomeOverlay = (RelativeLayout)findViewById(ResourceIds.sliding_moodboard);
    if ((welcomeOverlay != null) && (welcomeOverlay.getVisibility() == View.VISIBLE)) {
      return;
    }
    welcomeOverlay = (RelativeLayout)findViewById(ResourceIds.sliding_moodboard_whatsup);

    if ((welcomeOverlay != null) && (welcomeOverlay.getVisibility() == View.VISIBLE))
    {
      return;
    }

    // Any view id other than the nine buttons leaves index at -1, which opens nothing. For
    // example, homeButton3 gives index 2, the third item.
    int index = -1;
    int id = view.getId();
    if (id == ResourceIds.homeButton1)
      index = 0;
    else if (id == ResourceIds.homeButton2)
      index = 1;
    else if (id == ResourceIds.homeButton3)
      index = 2;
    else if (id == ResourceIds.homeButton4)
      index = 3;
    else if (id == ResourceIds.homeButton5)
      index = 4;
    else if (id == ResourceIds.homeButton6)
      index = 5;
    else if (id == ResourceIds.homeButton7)
      index = 6;
    else if (id == ResourceIds.homeButton8)
      index = 7;
    else if (id == ResourceIds.homeButton9) {
      index = 8;
    }

    if (index >= 0) openHomeButton(index);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When the "Exit me" extra is true, the activity finishes at once without loading its layout.
    boolean shouldExit = getIntent().getBooleanExtra("Exit me", false);
    if (shouldExit)
      finish();
    else {
      setContentView(Layout.activity_home_page);
      setCategory("home");
      setFeatureEnabled(false);

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      boolean animate = prefs.getBoolean("animate_home_top_picture", false);

      if (animate) startTopAnimation();

      // With DefaultConfigurator this gives nine copies of one placeholder item, so every button
      // shows the "Coming Soon" toast.
      this.homeButtons = AppRegistry.getInstance().getCategories().getSection("home_buttons");
      userEmail = getIntent().getStringExtra("email");

      Time today = new Time(Time.getCurrentTimezone());
      today.setToNow();
      AppRegistry reg = AppRegistry.getInstance();
      reg.getIssues();

      // The stored "custom_category_list_from_json" value is cleared every time the home page is
      // created.
      prefs.edit().remove("custom_category_list_from_json").commit();

      boolean homeColor = prefs.getBoolean("home_status_bar_colour", false);

      if ((homeColor) && (Build.VERSION.SDK_INT >= 21)) {
        Window window = getWindow();
        // setStatusBarColor needs this flag and API 21 or later.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(ColorResources.black));
      }
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // The first call comes from the spinner's initial layout, not from the user
    if (this.spinnerReady != 0) {
      // Position 0 is the prompt entry. For example, picking position 2 copies "Contact you to
      // discuss this" into discussText.
      if (position == 0) {
        return;
      }
      this.reasonChosen = 1;

      ((TextView)parent.getChildAt(0)).setTextColor(Color.TRANSPARENT);
      this.discussText.setText(this.reasonSpinner.getItemAtPosition(position).toString());

      // The spinner hides once a reason is chosen, and the chosen text stays
      // visible in discussText.
      this.reasonSpinner.setVisibility(View.GONE);
    }
    // From here on every selection is handled, until populateSpinner resets the value to 0.
    this.spinnerReady = 1;
  }

  public void onNothingSelected(AdapterView<?> arg0)
  {
  }

  public void onStart()
  {
    super.onStart();
    this.startCount = 0;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    // "slidable_moodboard" takes priority over "moodboards". When neither is true, no mood board
    // is shown on this start.
    if (prefs.getBoolean("slidable_moodboard", false))
      new Handler().postDelayed(new HomePageRefresher(this), 100L);
    else if (prefs.getBoolean("moodboards", false))
    {
      showMoodBoardView();
    }
  }
}
