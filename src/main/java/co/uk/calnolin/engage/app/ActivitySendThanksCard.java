/*
 * Sends a thank-you card by posting a JSON body built from the stored message, the chosen contact
 * and the user's credentials. The order of calls matters: onMessageReady must run before
 * onContactSelected, otherwise cardMessage is still null when the body is built. Success and
 * failure are reported only as toasts. The close layout and the back animation follow the
 * "naviage_with_animation" preference, as on the other screens.
 */
package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.onestop.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 /**
  * Two-step flow: MessageFragment collects the text, then SelectContactFragment picks the
  * recipient, and onContactSelected posts both.
  */
 public class ActivitySendThanksCard extends EngageActivity implements
 ContactSelectedListener, MessageSendListener, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener{
	 /**
	  * The log tag used when the typed message is written to the log.
	  */
	 public final String TAG = "ActivitySendThanksCard";
	/**
	 * Credentials come from the application object, so the application context must be an
	 * EngageApplication or the cast throws.
	 */
	private UserInfo getUserInfo(){
		return ((EngageApplication) getApplicationContext())
				.getUserInfo();
	}
		/**
		 * Converts dp to rounded pixels; for example, 60 dp at density 1.5 gives 90 px.
		 */
		public int dpToPx(int dp) {
		 float density = getApplicationContext().getResources().getDisplayMetrics().density;
		 return Math.round(dp * density);
	  }
		@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Any Volley failure, including the 15-second timeout set in onContactSelected, only
		// raises a toast. The fragments stay as they are.
		Toast.makeText(this, "Error Sending Thank You Card " , Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(Object response) {
		// The raw listener type forces a cast, and a response that is not a JSONObject would throw
		// ClassCastException.
		handleResponse((JSONObject)response);
	}
	@Override
	public void onMessageReady(String message) {
		SelectContactFragment fragment = new SelectContactFragment();

		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.replace(R.id.fragmentContainer, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
		// The message is held here until onContactSelected reads it for the "message" parameter.
		cardMessage=message;
		Log.i(TAG,cardMessage);

		// Hides the keyboard left open by the message field, using whichever view holds focus. If
		// no view has focus, nothing is done.
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	/**
	 * Null until onMessageReady has run.
	 */
	String cardMessage;
	/**
	 * Always toasts the raw response first. A second toast appears only when the response text
	 * contains "Success!!!", and any other reply gets no further feedback.
	 */
	public void handleResponse(JSONObject response){
		Toast.makeText(this, "response: " + response.toString(), Toast.LENGTH_SHORT)
		.show();
		if (response.toString().contains("Success!!!")) {
			Toast.makeText(this, "Successfully sent! " , Toast.LENGTH_SHORT).show();
		} 
	}
	@Override
	public void onContactSelected(int contactId) {
		UserInfo userInfo= getUserInfo();
		// The numeric ids are turned into strings with + "", so every value in the body is a
		// string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", userInfo.getAccessToken());
		params.put("userID", userInfo.getUserId() + "");
		params.put("toID", contactId + "");
		params.put("message", cardMessage);		
		JSONObject jsonObject = new JSONObject(params);
 		String url ="https://app.example/client/app/thank_you_card_send.php";
 		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
 				url, jsonObject, this, this);
		// The tag lets queued requests of this kind be found or cancelled by tag on the queue.
		String req_tag = "sendCardRequest";
		request.setTag(req_tag);
		// A 15000 ms timeout, 0 retries and a backoff multiplier of 1.0 mean one attempt only. A
		// slow server therefore ends in onErrorResponse after 15 s and the card is not resent.
		request.setRetryPolicy(
				new com.android.volley.DefaultRetryPolicy(15 * 1000, 0,
						1.0F));
		// Make the request
		com.android.volley.RequestQueue requestQueue = VolleyQueueHolder.getInstance(
				getApplicationContext()).getRequestQueue();
		requestQueue.add(request);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_send_card);

		setCategory("thankYouCard");

		if (findViewById(R.id.fragmentContainer) != null) {
			// After recreation the saved fragments are already restored, so no second
			// MessageFragment is added.
			if (savedInstanceState == null) {
				MessageFragment messageFragment = new MessageFragment();

				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragmentContainer, messageFragment)
						.commit();
			}
		}

		// A back-stack entry left over from recreation is popped, returning the flow to the
		// message step instead of the contact list.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}

		if (Build.VERSION.SDK_INT >= 21) {
			// let the window draw the status bar background in the app colour
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					R.color.onestop_purple));
		}
		
		Button back_fragment=(Button) findViewById(R.id.back_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	
		if(!prefs.getBoolean("naviage_with_animation", false)){
			((RelativeLayout) findViewById(R.id.close_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
		}
		
		// The back button is handled by SendThanksBackListener, which is given this activity.
		back_fragment.setOnClickListener(new SendThanksBackListener(this));
	}


}
