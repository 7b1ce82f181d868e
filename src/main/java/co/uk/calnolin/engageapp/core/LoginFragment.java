/*
 * Login form shown inside a host activity. submitLogin sends the typed username and password as a
 * Volley POST through the shared request queue, with this fragment as both success and error
 * listener. A successful reply has a Login array whose first entry has login equal to success,
 * ignoring case. On success, the fragment saves the encrypted credentials, the token, the user id
 * and the disclaimer fields, and sets the user on the application. Any other reply, or an error,
 * shows a dialog. The form starts invisible; showLoginForm fades it in and refills the fields from
 * saved, decrypted values.
 */
package co.uk.calnolin.engageapp.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.KnownIssues;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.core.data.AesCipher;
import co.uk.calnolin.engageapp.core.data.EngageJsonRequest;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login form fragment. Replies arrive in onResponse(Object) and failures in onErrorResponse(VolleyError). Both clear
 * requestInFlight, so the form can be submitted again.
 */
public class LoginFragment extends Fragment implements View.OnClickListener,
		Response.ErrorListener, Response.Listener {
	private EditText   emailField; 
	private EditText   passwordField;
	private Button     loginButton;
	/**
	 * loginListener is the LoadingListener and loadingListener the LoginStatusListener. Both are
	 * the host activity cast in onAttach and stay null when the host lacks that interface, so
	 * every use is null-checked.
	 */
	private LoadingListener   loginListener;
	private LoginStatusListener loadingListener;
	private Animation  fadeAnimation;
	/**
	 * Set true by showLoginForm and false by hideLoginForm.
	 */
	private boolean    animating;
	/**
	 * While true, submitLogin does nothing, so repeated clicks or Enter presses queue at most one
	 * request at a time.
	 */
	private boolean    requestInFlight;
	private View       rootView;
	
	/**
	 * Keys for the saved username and password; ClearCredentialsListener writes the same literal
	 * keys, so both must change together.
	 */
	public final String usernamePrefKey = "sdfsd";
	public final String passwordPrefKey = "sfdfs";
	
	/**
	 * send manual Login request and display/handle the 
	 * resulting response
	 */
	final void submitLogin()
	{
		if ( !requestInFlight )
		{
			// grab the username and password
			String username = emailField.getText().toString();
			// Values are read as typed, with no empty check; they are saved only after a
			// successful reply.
			String password = passwordField.getText().toString();
	
			// generate the login url
	        String url = AppRegistry.getInstance().getUrls().getLoginUrl();
	        Log.i("LoginFragment", "getLoginUrl(): "+ url);
	        
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("username", username);
	        params.put("password", password);
			if ( loadingListener != null )
				loadingListener.showStatus("Logging In");
	        // attempt login with loginRequest
	        EngageJsonRequest loginRequest = new EngageJsonRequest(Request.Method.POST, url, params, this, this);
	        // 15 second timeout, 0 retries, backoff multiplier 1.0: a slow server produces one
	        // TimeoutError rather than a resent login.
	        loginRequest.setRetryPolicy(new DefaultRetryPolicy( 15 * 1000, 0, 1.0f ) );
	        VolleyQueueHolder.getInstance(getActivity()).getRequestQueue().add(loginRequest);
			requestInFlight = true;
		}
	}
	
	/**
	 * displays an Alert Dialog with a given message and OK button
	 * @param message The message to display in the dialog
	 */
	private void showErrorDialog(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		builder.setMessage(message);
		builder.setTitle("Login Error");
		builder.setPositiveButton("Ok", new ErrorDialogClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		
		// center the message text
		TextView textView = (TextView) dialog.findViewById( android.R.id.message );
		// The message view is looked up only after show, because the dialog builds its views then.
		textView.setGravity(Gravity.CENTER);
	}
	
	/**
	 * stores the login credentials, encrypted, in the app's SharedPreferences
	 * @param username The username to encrypt
	 * @param password The password to encrypt
	 */
	private void saveCredentials(String username, String password)
	{
		AppSettings settings = AppRegistry.getInstance().getSettings();
		AppRegistry.getInstance().getIssues();
		SharedPreferences keyValues = getActivity().getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = keyValues.edit();
		prefEditor.putString(usernamePrefKey, AesCipher.encrypt( username, settings.getSecretKey() ) );
		prefEditor.putString(passwordPrefKey, AesCipher.encrypt( password, settings.getSecretKey() ) );
		// commit is synchronous; saveLoginResult later opens its own editor on the same file, so
		// these are two separate writes.
		prefEditor.commit();
	}
	
	/**
	 * One-second fade from transparent to opaque. Fill before and after hold alpha 0 until it
	 * starts and alpha 1 once it ends, so the form neither flashes nor snaps back.
	 */
	private void createFadeAnimation()
	{
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setFillBefore(true);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(1000);
	}
	
	public static void hideKeyboard(Activity act) {
	    InputMethodManager inputManager = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE); 
	    //check if no view has focus:
	    View v = act.getCurrentFocus();
	    // With nothing focused, a new unattached View is created so getWindowToken can still be
	    // called; its token is null since it is not attached.
	    if ( v == null) 
	        v = new View(act);
	    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/**
	 * Runs only after a success reply and after saveCredentials. Builds the UserInfo from the same
	 * result, stores it on the application, records the typed email as the login email, then
	 * writes the token, id and disclaimer fields.
	 */
	private void saveLoginResult(JSONObject result)
	{
		// save the user config     
		UserInfo newUser = UserInfo.fromJson(result);
		EngageApplication app = (EngageApplication) getActivity().getApplication();
		app.setUserInfo(newUser);
		// The entered email becomes the settings login email.
		AppRegistry.getInstance().getSettings().setLoginEmail( this.emailField.getText().toString() );

		// save the credentials 
		AppSettings settings = AppRegistry.getInstance().getSettings();
		AppRegistry.getInstance().getIssues();
		SharedPreferences keyValues = getActivity().getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = keyValues.edit();
		// optString does not throw on a missing key, so absent fields are stored rather than
		// aborting the save.
		String accessToken = result.optString("accessToken");
		String userID      = result.optString("id");
		String disclaimer  = result.optString("disclaimer");
		String disclaimerID = result.optString("disclaimerID");
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( getActivity() );
		// When show_disclaimer is false or unset, the literal text "null" is stored as the
		// disclaimer and disclaimer_id is left untouched, so an earlier id can remain.
		boolean showDisclaimer = sharedPrefs.getBoolean("show_disclaimer", false);
		if ( showDisclaimer )
		{
			prefEditor.putString("disclaimer", disclaimer);
			prefEditor.putString("disclaimer_id", disclaimerID);
		}
		else
			prefEditor.putString("disclaimer", "null");
		// Token and user id are encrypted like the credentials, while the disclaimer fields are
		// stored as plain text.
		prefEditor.putString("access_token", AesCipher.encrypt( accessToken, settings.getSecretKey() ) );
		prefEditor.putString("user_id", AesCipher.encrypt( userID, settings.getSecretKey() ) );
		prefEditor.commit();
	}
	
	/**
	 * Reads both saved values from the private preferences file, decrypts them when present, and
	 * writes the results into the email and password fields, replacing any typed text.
	 */
	private void restoreCredentials()
	{
		AppSettings   settings = AppRegistry.getInstance().getSettings();
		KnownIssues   issues   = AppRegistry.getInstance().getIssues();
		SharedPreferences keyValues = getActivity().getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
		
		String usernameText, passwordText;
		
		usernameText = keyValues.getString(usernamePrefKey, "");
		if ( usernameText != "" )
			usernameText = AesCipher.decrypt(usernameText, settings.getSecretKey() );
		passwordText = keyValues.getString(passwordPrefKey, "");
		if ( passwordText != "" )
			passwordText = AesCipher.decrypt( passwordText, settings.getSecretKey() );

		// When known issues are enabled, any field still empty is filled from getDetails for the
		// username or getSummary for the password.
		if ( issues.isEnabled() )
		{
			if (  usernameText.equalsIgnoreCase("") ) 
				usernameText = issues.getDetails();
			if (  passwordText.equalsIgnoreCase("") )  
				passwordText = issues.getSummary();
		}

		this.emailField.setText(usernameText);
		this.passwordField.setText(passwordText);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState)
	{
		// The root starts INVISIBLE and is made visible, with a fade, by showLoginForm.
		rootView = inflater.inflate(Layout.fragment_login, container, false);
		// Get references to the form's elements:
		emailField = (EditText) rootView.findViewById(ResourceIds.email);
		passwordField = (EditText) rootView.findViewById(ResourceIds.password);
		// Key presses in the password field go to LoginKeyListener, which is given this fragment.
		passwordField.setOnKeyListener(new LoginKeyListener(this));
		
		loginButton = (Button) rootView.findViewById(ResourceIds.loginGoButton);
		loginButton.setOnClickListener(this);
		
		rootView.setVisibility(View.INVISIBLE);

		createFadeAnimation();
		
		final TextView forgotPwdTv = (TextView) rootView.findViewById(ResourceIds.forgot_password);
		// The forgot-password view is wired only when the layout contains it.
		if(forgotPwdTv != null)
			forgotPwdTv.setOnClickListener(new GetAppClickListener(this));
		
		return rootView;
	}
	
	/**
	 * Must run after onCreateView, since it uses the fields, the button and fadeAnimation created
	 * there.
	 */
	public void showLoginForm()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( getContext() );
		// Every showing of the form sets force_moodboard_each_login in the default preferences.
		sharedPrefs.edit().putBoolean("force_moodboard_each_login", true).commit();
		animating = true;
		emailField.setFocusable(true);
		passwordField.setFocusable(true);
		loginButton.setFocusable(true);
		loginButton.setClickable(true);

		// reset lets the same animation object replay each time the form is shown.
		fadeAnimation.reset();
		this.getView().setVisibility(View.VISIBLE);
		this.getView().startAnimation(fadeAnimation);

		// Runs last, so saved values overwrite whatever the fields held before.
		restoreCredentials();
	}
	
	/**
	 * clearAnimation stops a running fade; with keepInvisible false the view keeps its current
	 * visibility.
	 */
	public void hideLoginForm(boolean keepInvisible)
	{
		this.getView().clearAnimation();
		if ( keepInvisible )
			this.getView().setVisibility(View.INVISIBLE);
		animating = false;
		LoginFragment.hideKeyboard( getActivity() );
	}
	
	/**
	 * Each cast is tried on its own, so a host implementing only one interface still fills that
	 * field; a failed cast only prints a stack trace.
	 */
	@Override
	public void onAttach(Context activity)
    {
		super.onAttach(activity);
		try
		{
			loginListener = (LoadingListener) activity;
		}
		catch (ClassCastException exception)
		{
			exception.printStackTrace();
		}
		try
		{
			loadingListener = (LoginStatusListener) activity;
		}
		catch (ClassCastException exception)
		{
			exception.printStackTrace();
		}
    }    

    /** need errorListener to listen for failed requests */
	@Override
	public void onErrorResponse(VolleyError error)
	{
    	requestInFlight = false;
    	String message = "Unable to contact server. Please Check your data connection and try again later";
    	// The error's type picks the message. Server errors, or of any type not tested here,
    	// keep the default text.
    	if ( error instanceof TimeoutError )
    		message = "Server took too long to respond. Please Check your data connection and try again later";
    	else if ( !( error instanceof ServerError ) )
    	{
			// NetworkError subclasses, such as Volley's NoConnectionError, also take this message.
			if ( error instanceof NetworkError )
				message = "Unable to connect to network. Please Check your data connection and try again later";
			else if ( error instanceof ParseError )
				message = "Unable to communicate with server at this time. Please try again later";
    	}
    	
    	this.showErrorDialog(message);
		// An error reports setLoading(false) and onFinished, after the dialog is shown.
		if ( loadingListener != null )
			loadingListener.onFinished();
		if ( loginListener != null )
			loginListener.setLoading(false);
	}
    
    /** need Listener to listen to success as well */
	@Override
    public void onResponse(Object response) {
    	// Assumes the delivered object is a JSONObject; any other type throws ClassCastException
    	// here.
    	handleLoginResponse( (JSONObject)response );
    }
    
	public void handleLoginResponse(JSONObject response)
	{
		Log.i("LoginFragment", "response received");
	    JSONObject result;
		boolean successful = false;
	    try
	    {
			// A missing Login key, or an empty array, throws JSONException and lands in the catch
			// with the communication error dialog.
			result = response.getJSONArray("Login").getJSONObject(0);
			Log.i("LoginFragment", "result: " + result.optString("login"));
			String success = result.optString("login");
			// A missing login field gives an empty string, which fails this test and shows the
			// credentials error.
			if (success.equalsIgnoreCase("success")) 
			{
				// Saves the field contents as they are when the reply arrives, so edits made
				// during the request are what get stored.
				saveCredentials(this.emailField.getText().toString(), this.passwordField.getText().toString());
				saveLoginResult(result);
				successful = true;
			}
			else
			{
				if ( loadingListener != null )
					loadingListener.onFinished();
				this.showErrorDialog("Login Unsuccessful, Please Check Username and Password");
			}
	    }
	    catch (JSONException e)
	    {
			e.printStackTrace();
			if ( loadingListener != null )
				loadingListener.onFinished();
   			this.showErrorDialog("There was an error communicating to the server, please try again later");
	    }
	    
	    requestInFlight = false;
		// setLoading receives true only on success; failed logins and parse errors report false.
		if ( loginListener != null )
			loginListener.setLoading(successful);
	}
	
	@Override
	public void onClick(View clickWidget)
	{
		// Only clicks on the login button submit; other views using this listener are ignored.
		if ( clickWidget.getId() == loginButton.getId() )
			submitLogin();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
