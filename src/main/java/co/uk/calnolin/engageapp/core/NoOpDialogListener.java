/*
 * Dialog click handler with an empty onClick, so choosing its button runs no action of its own.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ActivityHomePage homePage;
	
	NoOpDialogListener(ActivityHomePage activity){
		homePage = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
