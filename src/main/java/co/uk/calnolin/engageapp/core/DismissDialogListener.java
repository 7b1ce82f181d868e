/*
 * Dialog button handler that dismisses the dialog it was clicked in, leaving the home page
 * activity running.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ActivityHomePage homePage;
	DismissDialogListener(ActivityHomePage activity){
		homePage = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
