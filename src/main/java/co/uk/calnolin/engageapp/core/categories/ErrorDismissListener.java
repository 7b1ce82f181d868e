/*
 * Serves as a button listener on the category list fragment's error dialogs and ends the dialog
 * without doing anything more.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
class ErrorDismissListener implements DialogInterface.OnClickListener {

	final CategoryListFragment fragment;

	ErrorDismissListener(CategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
