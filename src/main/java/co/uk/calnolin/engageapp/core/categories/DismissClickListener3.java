package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
class DismissClickListener3 implements DialogInterface.OnClickListener {

	final CategoryListFragment fragment;

	DismissClickListener3(CategoryListFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
