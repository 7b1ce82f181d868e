/*
 * Hosts a two-level awards browser in one fragment container. AwardMonthsFragment is added first,
 * choosing a month swaps in AwardNamesFragment for that month, and choosing a name starts
 * ActivityWinner. The shared preference "naviage_with_animation" decides whether push animations
 * play and whether the header's close layout is shown. Month selections go on the back stack, so
 * back returns from names to months before leaving the activity.
 */
package co.uk.calnolin.engage.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.onestop.R;

public class ActivityAwards extends EngageActivity implements
		MonthSelectionListener, NameSelectionListener {
	
	/**
	 * Converts density-independent pixels to physical pixels, rounding to the nearest pixel. For
	 * example, 60 dp at density 2.0 gives 120 px.
	 */
	public int dpToPx(int dp) {
		 float density = getApplicationContext().getResources().getDisplayMetrics().density;
		 return Math.round(dp * density);
	  }
	
	// Event handlers
	@Override
	public void onMonthSelected(String monthString, int awardId) {
		// show the awards for the given month

		AwardNamesFragment fragment = new AwardNamesFragment();

		// The month title and the award id travel to the new fragment as arguments under "title"
		// and "id".
		Bundle bundle = new Bundle();

		bundle.putString("title", monthString);
		bundle.putInt("id", awardId);
		fragment.setArguments(bundle);

		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	
		if(prefs.getBoolean("naviage_with_animation", false)){
			// The animations are set before replace so that they apply to this transaction's
			// operation.
			transaction.setCustomAnimations(R.anim.anim_push_left, R.anim.anim_push_leftout);
		}
		transaction.replace(R.id.fragmentContainer, fragment);
		// The back-stack entry is what lets a back press pop from the names list back to the
		// months list.
		transaction.addToBackStack(null);
		transaction.commit();

	}

	@Override
	public void onNameSelected(int awardId) {

		Intent intent = new Intent(this, ActivityWinner.class);
		intent.putExtra("id", awardId);
		startActivity(intent);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// overridePendingTransition is called right after startActivity so that it affects the
		// transition just started.
		if(prefs.getBoolean("naviage_with_animation", false)){
			overridePendingTransition(R.anim.anim_push_left,
					R.anim.anim_push_leftout);
		
		}
	}

	@Override
	public void onBackPressed() {

		// The transition is overridden after super.onBackPressed, which is where any activity
		// finish happens.
		super.onBackPressed();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		if(prefs.getBoolean("naviage_with_animation", false)){
			overridePendingTransition(R.anim.anim_push_right,
					R.anim.anim_push_rightout);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_awards);

		// The months list is the starting fragment. It is added without a back-stack entry, so
		// back from it leaves the activity.
		if (findViewById(R.id.fragmentContainer) != null) {
			AwardMonthsFragment monthsFragment = new AwardMonthsFragment();

			getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, monthsFragment)
					.commit();
		}

		// setStatusBarColor exists only from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= 21) {
			// let the window draw the status bar background in the app colour
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					R.color.onestop_purple));
		}
	
		Button back_fragment= (Button) findViewById(R.id.back_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Without animation the close layout is hidden. With animation it stays, and the title
		// gets 60 dp of right padding through dpToPx.
		if(!prefs.getBoolean("naviage_with_animation", false)){
			((RelativeLayout) findViewById(R.id.close_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
		}
		
		// The back button's behaviour is delegated to AwardsBackListener, which is given this
		// activity.
		back_fragment.setOnClickListener(new AwardsBackListener(this));
		
	}
	
}
