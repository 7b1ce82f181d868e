/*
 * Loads the list of surveys available to the current user and shows each one as a WebPageNode that
 * opens that survey's form. Each onResume calls loadSurveys, which shows the spinner and queues a
 * SurveysRequest on the Volley queue, with the activity as both listeners. parseSurveys then hides
 * the spinner and shows either the list or a message. The back-button and animation handling
 * follow the "naviage_with_animation" preference.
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

public class ActivitySurveys extends EngageActivity implements OnNodeClickListener, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {

	private NodeListFragment listFragment;
	private com.android.volley.RequestQueue requestQueue;
	
	private ProgressBar progressBar;
	private TextView errorView;
	
	/**
	 * Reveals the message view; showLoading and hideLoading both hide it again.
	 */
	private void showError(String text) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(text);
	}
	
	private void showList(ArrayList<AppNode> nodes) {
		listFragment.setNodes(nodes);
	}

	/**
	 * The body carries only "userid", in lower case. A failed put is ignored, and the request is
	 * sent with whatever the object already holds.
	 */
	private void loadSurveys() {
		showLoading();
        
        JSONObject json = new JSONObject();
        UserInfo config = AppRegistry.getInstance().getSettings().getUser();
        try {
        	json.put("userid", config.getUserId());
        } catch (JSONException e) {
        }

		SurveysRequest req = new
				SurveysRequest(
				this, 
				"https://app.example/client/app/survey_list.php", 
				json, 
				this, 
				this);
		
		// The response comes back through onResponse or onErrorResponse.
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
		// The spinner is hidden before the error text so only the message remains.
		hideLoading();
		showError("Error communicating with server, please try again later");
	}

	@Override
	public void onResponse(Object response) {
		// The raw listener type forces a cast to JSONObject.
		parseSurveys((JSONObject) response);
	}

	/**
	 * Reads the "surveys" array. Each entry's id and the current user's id are formatted into the
	 * form link, so id 7 and user 42 give the query id=7&userid=42. %d needs integer types, so
	 * getUserId must return one or format throws. A missing array leaves surveys null. An entry
	 * that fails partway still leaves the earlier nodes to be shown.
	 */
	public void parseSurveys(JSONObject json) {
		hideLoading();
		UserInfo userInfo = AppRegistry.getInstance().getSettings().getUser();
		
		JSONArray jsonArray = null;
		ArrayList<AppNode> surveys = null;
		
		try {
			jsonArray = json.getJSONArray("surveys");
			surveys = new ArrayList<AppNode>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject award = jsonArray.getJSONObject(i);
				String title = award.optString("title");
				String desc = award.optString("subtitle");
				int id = award.optInt("id");
				String link = String.format("https://app.example/client/app/survey_form.php?id=%d&userid=%d", id, userInfo.getUserId());				
				surveys.add(new WebPageNode(title, desc, link));
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		// Null means "surveys" was missing or unreadable. An empty array falls through to the
		// second message.
		if (surveys == null) { 
			showError("Error communicating with server, please try again later");
		} else if (surveys.size() == 0) {
			showError("No vacancies found, please try again later");
		} else {
			showList(surveys);
		}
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

		setContentView(R.layout.activity_vacancies);
		setTitle("Viewpoint");
		
        progressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
        errorView = (TextView) findViewById(R.id.errorMessageView);
        
		listFragment = (NodeListFragment) getSupportFragmentManager().findFragmentById(R.id.listDisplayFragment);
		// The "surveys" key selects this screen's position in the list fragment.
		int index = AppRegistry.getInstance().getCategories().resolveHeaderImage("surveys");
		listFragment.setSelectedPosition(index);
        
        // The queue comes from the shared VolleyQueueHolder, obtained through getInstance.
        requestQueue = VolleyQueueHolder.getInstance(this).getRequestQueue();
		
		Button back_fragment=(Button) findViewById(R.id.back_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Without animation the close layout is hidden. With animation the title gets 60 dp of
		// right padding.
		if(!prefs.getBoolean("naviage_with_animation", false)){
			((RelativeLayout) findViewById(R.id.close_layout)).setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
		}
		
		back_fragment.setOnClickListener(new SurveysBackListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the surveys each time the screen returns to the
		// foreground.
		loadSurveys();
	}
}
