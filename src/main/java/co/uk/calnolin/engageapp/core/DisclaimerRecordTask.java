/*
 * Builds a flat JSON object from the registry's current user token and id plus the stored response
 * and disclaimer id. It posts that object through ActivityMain.postJson to record_disclaimer.php
 * under the app URL.
 */
package co.uk.calnolin.engageapp.core;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.ServerUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * This runnable is responsible for sending 
 * the user's response to the disclaimer (agree/disagree)
 * back to the server
 *
 */
final class DisclaimerRecordTask implements Runnable {
	final String response;
	final String disclaimerId;
	DisclaimerRecordTask(String userResponse, String id) {
		response = userResponse;
		disclaimerId = id;
	}
	
	@Override
	public void run() {
		ServerUrls url = AppRegistry.getInstance().getUrls();
    	Map<String, String> params = new HashMap<String, String>();
    	// The user is read from the registry when run executes, so the token and id are those
    	// current at send time, not at construction.
    	int userId = AppRegistry.getInstance().getSettings().getUser().getUserId();
    	params.put("accessToken", AppRegistry.getInstance().getSettings().getUser().getAccessToken() );
    	params.put("userID", String.valueOf( userId ) );
    	params.put("response", response);
    	params.put("disclaimerID", disclaimerId );
    	com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
    	// Gson writes the string map as a flat JSON object, with the numeric user id sent as a
    	// string.
    	String json = gson.create().toJson(params, Map.class);
    	ActivityMain.postJson(url.getAppUrl()+"record_disclaimer.php", json);
	}
}
