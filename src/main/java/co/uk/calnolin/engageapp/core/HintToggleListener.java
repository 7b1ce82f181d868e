/*
 * Click handler that hides the smiley spotlight hint only once the home page has a reason chosen.
 * While reasonChosen is 0, it shows the no-reason dialog instead and the hint stays visible.
 */
package co.uk.calnolin.engageapp.core;

import android.view.View;
import android.widget.RelativeLayout;

class HintToggleListener implements View.OnClickListener {
	final ActivityHomePage homePage;
	final RelativeLayout smileySpotlightLayout;
	
	HintToggleListener(ActivityHomePage activity, RelativeLayout layout) {
		homePage = activity;
		smileySpotlightLayout = layout;
	}
	
	@Override
	public void onClick(View view) {
		if (homePage.reasonChosen == 0)
			homePage.showNoReasonDialog(view);
		else {
			smileySpotlightLayout.setVisibility(View.GONE);
		}
	}
}
