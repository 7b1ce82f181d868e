/*
 * Click handler that hides the smiley spotlight hint. When the canvas smile value is 30 or less,
 * it shows the what's-up board 100 ms later through SmileHintDelay.
 */
package co.uk.calnolin.engageapp.core;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

class SmileHintDismisser implements View.OnClickListener {
	final ActivityHomePage homePage;
	final RelativeLayout smileySpotlightLayout;
	SmileHintDismisser(ActivityHomePage owner, RelativeLayout layout) {
		homePage = owner;
		smileySpotlightLayout = layout;
	}
	
	@Override
	public void onClick(View sview) {
		
		smileySpotlightLayout.setVisibility(View.GONE);
		
		if (homePage.smileCanvas.getSmileValue() <= 30) {
			// new Handler() binds to the calling thread's looper, here the one delivering the
			// click.
			new Handler().postDelayed(new SmileHintDelay(this), 100);	
		}
	}
}
