/*
 * Shows a mood picker that can't be dismissed by back or outside taps and posts the chosen mood to
 * the server. A click maps to a mood id (happy 1, neutral 2, sad 3, cancel -1), dismisses the
 * dialog and sends a JSON POST to the base URL plus record_mood.php. The fragment is its own
 * click, success and error listener. Both network callbacks only log and dismiss, so the outcome
 * never reaches the user.
 */
package co.uk.calnolin.engageapp.modules.moodboard;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodBoardDialog extends DialogFragment implements View.OnClickListener, Response.ErrorListener, Response.Listener {
    private View cancelButton;
    private int moodId;
    private View happyButton;
    private View neutralButton;
    private View rootView;
    private View sadButton;

    public MoodBoardDialog() {
        this.rootView = null;
    }

    /**
     * Dismisses first, then uses getActivity() for the user info and the request queue. The mood
     * id is kept in a field so the error callback can read it.
     */
    private void recordMood(int moodID) {
        dismiss();
        // The file name is appended directly, so the base URL must already end with a separator.
        String moodURL = AppRegistry.getInstance().getUrls().getBaseUrl() + "record_mood.php";
        this.moodId = moodID;
        System.out.println("url = " + moodURL);
        UserInfo userInfo = ((EngageApplication) getActivity().getApplication()).getUserInfo();
        JSONObject authData = new JSONObject();
        try {
            authData.put("accessToken", userInfo.getAccessToken());
            authData.put("userID", userInfo.getUserId());
            authData.put("moodID", this.moodId);
            // The POST body carries the access token, user id and mood id.
            VolleyQueueHolder.getInstance(getActivity()).getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, moodURL, authData, this, this));
        } catch (JSONException ex) {
            // On a JSON error it only logs and dismisses again; no request is queued.
            Log.e("MoodBoard", "Error Creating Mood Request: " + ex.getMessage());
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the happy, neutral and sad button ids, since their listeners are
        // set without a null check; the cancel button is optional.
        this.rootView = inflater.inflate(Layout.dialog_mood_board, container, false);
        this.happyButton = this.rootView.findViewById(ResourceIds.moodButtonHappy);
        this.neutralButton = this.rootView.findViewById(ResourceIds.moodButtonNeutral);
        this.sadButton = this.rootView.findViewById(ResourceIds.moodButtonSad);
        this.cancelButton = this.rootView.findViewById(ResourceIds.moodButtonCancel);
        this.happyButton.setOnClickListener(this);
        this.neutralButton.setOnClickListener(this);
        this.sadButton.setOnClickListener(this);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
            // FEATURE_NO_TITLE is requested only when the layout has a cancel button;
            // the dialog already exists here, so a style set now would not apply.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // FEATURE_NO_TITLE is also controlled by the mood_board_notitle preference, which
        // defaults to false.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("mood_board_notitle", false)) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Back presses and outside touches no longer close the dialog, so the buttons, each of
        // which dismisses, are the only way out.
        setCancelable(false);
        return this.rootView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MoodBoard", "Error Response: " + error.getMessage());
        if (this.moodId != -1) {
        }
        dismiss();
    }

    @Override
    public void onResponse(Object response) {
        // JsonObjectRequest delivers a JSONObject, which makes this cast hold.
        handleMoodResponse((JSONObject) response);
    }

    public void handleMoodResponse(JSONObject result) {
        Log.d("MoodBoard", "Success Response: " + result.toString());
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == this.happyButton) {
            recordMood(1);
        } else if (v == this.neutralButton) {
            recordMood(2);
        } else if (v == this.sadButton) {
            recordMood(3);
        } else if (v == this.cancelButton) {
            // Cancel still sends a request, with mood id -1.
            recordMood(-1);
        }
    }
}
