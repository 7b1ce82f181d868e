/*
 * Opens the home page's reason spinner when its text is tapped, and refreshes the spinner's
 * entries first.
 */
package co.uk.calnolin.engageapp.core;

import android.view.View;

class DiscussTextClickListener implements View.OnClickListener {
	final ActivityHomePage homePage;
	DiscussTextClickListener(ActivityHomePage activity){
		homePage = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Fills the spinner before opening it, so the list shown is current.
		homePage.populateSpinner();
		// performClick on a Spinner opens its drop-down, as a user's tap would.
		homePage.reasonSpinner.performClick();
	}
}
