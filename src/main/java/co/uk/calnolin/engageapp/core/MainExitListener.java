/*
 * Dialog button handler that finishes the main activity instead of just dismissing the dialog.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {
	final ActivityMain main;
	
	MainExitListener(ActivityMain activity){
		main = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.finish();
	}
}
