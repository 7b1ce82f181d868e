/*
 * List screen of thank-you cards. onCreate sends a POST with the user's access token and id, and
 * the reply comes back to onResponse or onErrorResponse. parseCards reads the thankYouCards array
 * into the cards list and sets a fresh ThankYouCardAdapter over it. Tapping a row passes the
 * card's full name and message to the host's ThankYouCardClickListener. onResume shows the
 * activity's bottomButton, which ThanksItemFragment hides. onDestroy cancels any pending request
 * by its tag.
 */
package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.onestop.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThankYouCardFragment extends ListFragment implements Response.ErrorListener, Response.Listener {

    /**
     * The adapter shares this list. parseCards appends to it, so earlier entries remain.
     */
    ArrayList<ThankYouCard> cards = new ArrayList<ThankYouCard>();

    private ThankYouCardClickListener listener;
    ThankYouCardAdapter thanksAdapter;
    TextView titleView, bottomButton;

    private void loadThankYouCards() {
        // This runs from onCreate, before onCreateView, so the request starts before the list view
        // exists.
        getUserInfo();

        //Setting it into key value pair
        HashMap params = new HashMap();
        int userId = AppRegistry.getInstance().getSettings().getUser().getUserId();

        // Adding userID to key value pair
        params.put("accessToken", AppRegistry.getInstance().getSettings().getUser().getAccessToken());
        // The id is sent as its decimal string.
        params.put("userID", String.valueOf(userId));
        // A non-null body makes this a POST. The fragment is both listeners, so its onResponse or
        // onErrorResponse runs on the main thread.
        JsonObjectRequest syncRequest = new JsonObjectRequest("https://service.example/app/thank_you_cards_list.php", new JSONObject(params), this, this);

        // This tag is the one onDestroy cancels.
        syncRequest.setTag("thankYouRequest");
        syncRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));

        //queue the request to sync with server
        VolleyQueueHolder.getInstance(getActivity().getApplicationContext()).getRequestQueue().add(syncRequest);
    }

    private UserInfo getUserInfo() {
        EngageApplication application = (EngageApplication) getActivity().getApplicationContext();
        return application.getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customlist_thanks, container, false);
        // The adapter wraps the same cards list that parseCards fills.
        thanksAdapter = new ThankYouCardAdapter(this, cards);
        setListAdapter(thanksAdapter);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ThankYouCardClickListener, or this cast throws
        // ClassCastException.
        listener = (ThankYouCardClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadThankYouCards();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes the adapter's list, which is cards.
        ThankYouCard thanksCard = (ThankYouCard) ((ThankYouCardAdapter) getListAdapter()).getItem(position);
        Log.d("ThankYouCardFragment", thanksCard + " was clicked");
        listener.onCardClicked(thanksCard.getFromFullName(), thanksCard.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(getContext(), "Error Retrieving Thank You Cards ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jsonObj = (JSONObject) obj;
        parseCards(jsonObj);
    }

    public void parseCards(JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            // A missing or non-array thankYouCards throws JSONException. The trace is printed, and
            // the adapter is still reset below.
            jsonArray = jsonObject.getJSONArray("thankYouCards");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Log.d("ThankYouCardFragment", "response: " + jsonObject);

                ThankYouCard thanksCard = new ThankYouCard();
                // optString returns an empty string for a missing key, so an absent field shows as
                // blank.
                thanksCard.setFromFirstName(jsonObj.optString("fromFirstName"));
                thanksCard.setFromFullName(jsonObj.optString("fromFullName"));
                thanksCard.setMessage(jsonObj.optString("message"));
                cards.add(thanksCard);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter over cards makes the list show the cards added so far.
        thanksAdapter = new ThankYouCardAdapter(this, cards);
        setListAdapter(thanksAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply that arrives after the screen is gone would find no activity to show it in.
        VolleyQueueHolder.getInstance(getActivity().getApplicationContext()).getRequestQueue().cancelAll("thankYouRequest");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This looks the view up in the activity, so the host layout must contain bottomButton.
        bottomButton = (TextView) getActivity().findViewById(R.id.bottomButton);
        bottomButton.setVisibility(View.VISIBLE);// set the visibility of Text
    }
}
