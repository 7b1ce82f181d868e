/*
 * Fetches the signed-in user's live-chat history from the server and shows each item as a
 * WebPageNode in a NodeListFragment. Each onResume calls loadHistory, which shows the spinner and
 * queues a ChatHistoryRequest on the Volley queue. The activity itself is both the success and the
 * error listener. onResponse passes the JSON to parseHistory, which hides the spinner and shows
 * either the list or one of two messages. Tapping a node launches it.
 */
package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.core.appnode.WebPageNode;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLiveChathistory extends EngageActivity implements
		OnNodeClickListener, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {

	private NodeListFragment listFragment;
	private com.android.volley.RequestQueue requestQueue;

	/**
	 * These views are looked up in onCreate, which must run before loadHistory touches them from
	 * onResume.
	 */
	private ProgressBar progressBar;
	private TextView errorView;

	/**
	 * Makes the message visible. showLoading and hideLoading both hide it again.
	 */
	private void showError(String text) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(text);
	}

	private void showList(ArrayList<AppNode> nodes) {
		listFragment.setNodes(nodes);
	}

	private void loadHistory() {
		showLoading();

		JSONObject json = new JSONObject();
		// The access token and the user id both come from the user held in AppRegistry settings.
		String accessToken = AppRegistry.getInstance().getSettings().getUser().getAccessToken();
		UserInfo config = AppRegistry.getInstance().getSettings().getUser();
		try {
			json.put("userID", config.getUserId());
			json.put("accessToken", accessToken);
		} catch (JSONException e) {
			// If either put fails, the request is built with a null body.
			json = null;
		}
		

		ChatHistoryRequest req = new ChatHistoryRequest(this,
				"https://app.example/client/app/livechat_historyjson.php", json, this, this);
		// The result arrives later on onResponse or onErrorResponse.
		requestQueue.add(req);
	}

	private void showLoading() {
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
	
	 public int dpToPx(int dp) {
		 float density = getApplicationContext().getResources().getDisplayMetrics().density;
		 return Math.round(dp * density);
	  }

	// Event handlers
	@Override
	public void onNodeClicked(AppNode node) {
		node.launch(this);
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// The spinner is hidden before the message is shown, so only the error remains on screen.
		hideLoading();
		showError("Error communicating with server, please try again later");
	}

	@Override
	public void onResponse(Object response) {
		// The listener type is raw, so the response is cast. A response that is not a JSONObject
		// would throw ClassCastException.
		parseHistory((JSONObject) response);
	}

	/**
	 * Expects an "items" array whose entries carry title, subtitle and link, and opt readers give
	 * empty strings for missing fields. A missing "items" array leaves historyItems null, so the
	 * server error is shown. An empty array shows the no-history message. If an entry fails
	 * partway, the nodes built so far are still shown: with three entries and the third
	 * unreadable, two nodes appear.
	 */
	public void parseHistory(JSONObject json) {
		hideLoading();

		@SuppressWarnings("unused")
		UserInfo config = AppRegistry.getInstance().getSettings().getUser();

		JSONArray jsonArray = null;
		ArrayList<AppNode> historyItems = null;

		try {
			jsonArray = json.getJSONArray("items");
			historyItems = new ArrayList<AppNode>();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject historyObject = jsonArray.getJSONObject(i);
				String title = historyObject.optString("title");
				String desc = historyObject.optString("subtitle");
				int id = historyObject.optInt("id");
				String link = historyObject.optString("link");
				historyItems.add(new WebPageNode(title, desc, link));
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (historyItems == null) {
			showError("Error communicating with server, please try again later");
		} else if (historyItems.size() == 0) {
			showError("You have no chat history at this time.");
		} else {
			showList(historyItems);
		}
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The right-push animation mirrors the left push used on forward navigation when the
		// preference is on.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		if (prefs.getBoolean("naviage_with_animation", false)) {
			overridePendingTransition(R.anim.anim_push_right,
					R.anim.anim_push_rightout);
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vacancies);
		setTitle("My chat History");

		progressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
		errorView = (TextView) findViewById(R.id.errorMessageView);

		listFragment = (NodeListFragment) getSupportFragmentManager().findFragmentById(
				R.id.listDisplayFragment);
		// The "livechat" key selects this screen's position in the list fragment.
		int index = AppRegistry.getInstance().getCategories().resolveHeaderImage("livechat");
		listFragment.setSelectedPosition(index);

		// The request queue is taken from the shared VolleyQueueHolder instead of being created
		// here.
		requestQueue = VolleyQueueHolder.getInstance(this).getRequestQueue();
	
		Button back_fragment = (Button) findViewById(R.id.back_btn);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Without animation the close layout is hidden. With animation the title is padded 60 dp
		// on the right instead.
		if (!prefs.getBoolean("naviage_with_animation", false)) {
			((RelativeLayout) findViewById(R.id.close_layout))
					.setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.headerTitleText)).setPadding(0, 0,
					dpToPx(60), 0);
		}

		back_fragment.setOnClickListener(new ChatHistoryBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume refreshes the list each time the user returns to this screen, for
		// example after viewing a chat page.
		loadHistory();
	}

}
