/*
 * Cancel button handler for the download confirmation in CategoryListFragment; it only dismisses
 * the dialog and leaves the fragment untouched.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    CancelClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
