package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
class ErrorDismissListener implements DialogInterface.OnClickListener {

	final CategoryListFragment fragment;

	ErrorDismissListener(CategoryListFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
