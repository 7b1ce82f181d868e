/*
 * Click handler for declining a disclaimer: hides its layout and image, sends a "Disagree"
 * response in the background and refreshes the main activity's fragments.
 */
package co.uk.calnolin.engageapp.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class DisclaimerDisagreeListener implements View.OnClickListener {
	final ActivityMain main;
	final LinearLayout layout;
	final ImageView imageView;
	final String disclaimerId;
	
	/**
	 * Takes the id before the image view, the reverse order of DisclaimerAgreeListener's
	 * constructor.
	 */
	DisclaimerDisagreeListener(ActivityMain owner, LinearLayout layout, String disclaimerId, ImageView imageView) {
		main = owner;
		this.layout = layout;
		this.disclaimerId = disclaimerId;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View view) {
		layout.setVisibility(View.GONE);
		ActivityMain.sendJsonInBackground("Disagree", disclaimerId);
		imageView.setVisibility(View.GONE);
		main.refreshFragments();
	}
}
