/*
 * Dialog button handler for the main activity that only dismisses the dialog it was clicked in.
 */
package co.uk.calnolin.engageapp.core;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
	final ActivityMain main;
	MainDialogDismissListener(ActivityMain owner) {
		main = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
