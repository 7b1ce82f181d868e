/*
 * Shows a list of vacancies fetched as JSON from a server feed each time the screen resumes.
 * onResume calls loadVacancies, which shows the progress bar and queues a Volley request with this
 * activity as both success and error listener. onResponse hands the JSON to parseVacancies, which
 * turns each item into a WebPageNode for the NodeListFragment, or shows a message in errorView
 * instead. Tapping a list entry calls that node's launch with this activity. The back button and
 * system back both read the stored "naviage_with_animation" flag, which picks the exit animation
 * and the header layout.
 */
package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.core.appnode.WebPageNode;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.onestop.R;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVacancies extends AppCompatActivity implements OnNodeClickListener, Response.ErrorListener, Response.Listener {

    private NodeListFragment listFragment;
    private TextView errorView;
    private ProgressBar loadingBar;
    /**
     * Shared queue from VolleyQueueHolder, assigned in onCreate before onResume first queues a
     * request.
     */
    private RequestQueue requestQueue;

    /**
     * Leaves the progress bar as it is, so callers hide it first, as onErrorResponse and
     * parseVacancies do.
     */
    private void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    /**
     * Replaces the fragment's entries; the error view has already been hidden by hideLoading at
     * this point.
     */
    private void showList(ArrayList<AppNode> nodes) {
        listFragment.setNodes(nodes);
    }

    /**
     * A JsonObjectRequest with a null body is sent as a GET, and since onResume calls this,
     * returning to the screen fetches the feed again.
     */
    private void loadVacancies() {
        showLoading();
        JsonObjectRequest req = new JsonObjectRequest("https://www.portal.example/northwind/app/vacancies_feed.php", null, this, this);
        requestQueue.add(req);
    }

    private void showLoading() {
        errorView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        errorView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Scales density-independent pixels by the display density and rounds, e.g. 60 dp at density
     * 2.0 gives 120 px and at 1.5 gives 90 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void onNodeClicked(AppNode node) {
        node.launch(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideLoading();
        showError("Error communicating with server, please try again later");
    }

    /**
     * The raw Response.Listener passes an Object; the cast holds because the only request this
     * activity queues is a JsonObjectRequest.
     */
    @Override
    public void onResponse(Object response) {
        parseVacancies((JSONObject)response);
    }

    /**
     * nodes stays null only when "items" is missing or is not an array, which shows the server
     * error message. If a later item is not an object, the exception ends the loop with the nodes
     * built so far, so a failure at index 0 shows "No vacancies found" and a failure at index 3
     * shows the first three entries.
     */
    public void parseVacancies(JSONObject response) {
        hideLoading();
        ArrayList<AppNode> nodes = null;

        try {
            JSONArray items = response.getJSONArray("items");
            nodes = new ArrayList<>();
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                // optString gives an empty string for a missing key, so an item without a title,
                // subtitle or link still becomes a node.
                String title = item.optString("title");
                String subtitle = item.optString("subtitle");
                String link = item.optString("link");
                nodes.add(new WebPageNode(title, subtitle, link));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (nodes == null) {
            showError("Error communicating with server, please try again later");
        }
        else if (nodes.size() == 0) {
            showError("No vacancies found, please try again later");
        }
        else {
            showList(nodes);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so the transition override below applies to that
        // exit.
        super.onBackPressed();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The key spelling must match the one written by CustomEngageApp; false is used when it
        // was never stored.
        boolean flagPermission = prefs.getBoolean("naviage_with_animation", false);
        if(flagPermission) {
            overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
        }
    }

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacancies);

        loadingBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
        errorView = (TextView) findViewById(R.id.errorMessageView);
        TextView headerTitleText = (TextView) findViewById(R.id.headerTitleText);
        headerTitleText.setText("Opportunities");

        listFragment = (NodeListFragment) getSupportFragmentManager().findFragmentById(R.id.listDisplayFragment);
        // The integer the registry resolves for the "vacancies" key becomes the fragment's
        // selected position.
        int idx = AppRegistry.getInstance().getCategories().resolveHeaderImage("vacancies");

        listFragment.setSelectedPosition(idx);
        requestQueue = VolleyQueueHolder.getInstance(this).getRequestQueue();


        Button btnback = (Button) findViewById(R.id.back_btn);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean flagPermission = prefs.getBoolean("naviage_with_animation",false);
        // Without the flag the close layout is hidden; with it, the header text gets 60 dp of
        // right padding, converted for the device by dpToPx.
        if(!flagPermission) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.close_layout);
            relativeLayout.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findViewById(R.id.headerTitleText);
            textView.setPadding(0,0,dpToPx(60),0);
        }

        btnback.setOnClickListener(new VacanciesBackListener(this));

    }

    @Override protected void onResume() {
        super.onResume();
        loadVacancies();

    }
}
