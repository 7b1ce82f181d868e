/*
 * Click handler that finishes the info dialog activity it was built with, closing it.
 */
package co.uk.calnolin.engageapp.core;

import android.view.View;

class InfoDialogCloseListener implements View.OnClickListener {
	final ActivityInfoDialog dialog;
	
	InfoDialogCloseListener(ActivityInfoDialog owner) {
		dialog = owner;
	}
	
	@Override
	public void onClick(View view) {
		dialog.finish();
	}
}
