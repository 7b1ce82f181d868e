/*
 * Dialog button handler that closes only its own dialog, leaving the main activity running.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener {
	final ActivityMain main;
	
	MainDismissListener(ActivityMain activity){
		main = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
