/*
 * Click handler for agreeing to a disclaimer: hides its layout and image and sends an "Agree"
 * response with the disclaimer id in the background.
 */
package co.uk.calnolin.engageapp.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class DisclaimerAgreeListener implements View.OnClickListener {
	final ActivityMain main;
	final LinearLayout layout;
	final ImageView imageView;
	final String disclaimerId;
	
	DisclaimerAgreeListener(ActivityMain owner, LinearLayout layout, ImageView imageView, String disclaimerId) {
		main = owner;
		this.layout = layout;
		this.imageView = imageView;
		this.disclaimerId = disclaimerId;
	}
	
	@Override
	public void onClick(View view) {
		layout.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		ActivityMain.sendJsonInBackground("Agree", disclaimerId);
		// Sync and GCM registration begin only on agreement; the disagree handler does neither.
		main.startSync();
		main.registerGcm();
	}
}
