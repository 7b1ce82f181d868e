/*
 * Shows thank-you cards in a fragment container, opens a tapped card in ThanksItemFragment, and
 * starts ActivitySendThanksCard from onSendCardClicked. Opened cards go on the back stack, so back
 * returns to the card list before leaving. Forward and back animations and the header's close
 * layout follow the "naviage_with_animation" preference. onResume also writes each analytics event
 * pending in AnalyticsRepository to the debug log.
 */
package co.uk.calnolin.engage.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.onestop.R;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsEvent;
import co.uk.calnolin.engageapp.wlcms.analytics.AnalyticsRepository;

import java.util.ArrayList;

public class ActivityThankYouCard extends EngageActivity 

	implements ThankYouCardClickListener
{
	/**
	 * Must be called right after startActivity, because overridePendingTransition affects only the
	 * transition just started.
	 */
	private void playTransitionLeft() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if (prefs.getBoolean("naviage_with_animation", false)) {
			overridePendingTransition(R.anim.anim_push_left,
					R.anim.anim_push_leftout);
		}
	}
		/**
		 * Converts dp to rounded pixels, for example 60 dp at density 3.0 gives 180 px.
		 */
		public int dpToPx(int dp) {
		 float density = getApplicationContext().getResources().getDisplayMetrics().density;
		 return Math.round(dp * density);
	  }

	@Override
	public void onCardClicked(String id, String text) {
		// The card id is passed under the key "name" and its text under "message".
		ThanksItemFragment thanksItem = new ThanksItemFragment();
		Bundle bundle = new Bundle();
		bundle.putString("name", id);
		bundle.putString("message", text);
		thanksItem.setArguments(bundle);
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragmentContainer, thanksItem);
		// The back-stack entry lets back return from a single card to the card list.
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public void onBackPressed() {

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

		setContentView(R.layout.activity_thank_you);

		// The card list is the starting fragment, added without a back-stack entry so back from it
		// leaves the activity.
		if (findViewById(R.id.fragmentContainer) != null) {
			ThankYouCardFragment cardsFragment = new ThankYouCardFragment();

			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, cardsFragment)
					.commit();
		}

		// setStatusBarColor is available only from API 21, hence the guard.
		if (Build.VERSION.SDK_INT >= 21) {
			// let the window draw the status bar background in the app colour
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					R.color.onestop_purple));
		}
		
		Button back_fragment=(Button) findViewById(R.id.back_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	
		// Without animation the close layout is hidden. With animation the title is padded 60 dp
		// on the right.
		if(!prefs.getBoolean("naviage_with_animation", false)){
			((RelativeLayout) findViewById(R.id.close_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
		}
		
		back_fragment.setOnClickListener(new ThankYouCardBackListener(this));

	}

	@Override
	public void onResume() {
		// The analytics dump below runs on every resume, including the return from a card or from
		// the send screen.
		super.onResume();
		
		// dump the recorded analytics events to the log
		ArrayList<AnalyticsEvent> list = (ArrayList<AnalyticsEvent>) new AnalyticsRepository(this).getPendingEvents();
		
		// Nothing here clears the list, so every resume logs all events not yet sent again.
		for (AnalyticsEvent event: list){
			// %d requires getPageId and getTime to return integer types, or format throws.
			Log.d("ROBIN", String.format("Analytics: %s, %s, %d, %s, %d", event.getPageType(), event.getEventType(), event.getPageId(), event.getExtraData(), event.getTime()));
		}
	}

	/**
	 * Takes a View so it can act as a click handler. It starts the send flow and then applies the
	 * left push animation when the preference is on.
	 */
	public void onSendCardClicked(View view) {
		
		Intent intent = new Intent(this, ActivitySendThanksCard.class);
		startActivity(intent);

		playTransitionLeft();
	}
}
