/*
 * Handler for the update dialog's No button; it only closes the dialog, so no restart takes place.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    DismissClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
