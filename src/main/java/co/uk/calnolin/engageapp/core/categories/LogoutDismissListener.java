/*
 * Closes the category list fragment's logout dialog for any button and takes no other action.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class LogoutDismissListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    LogoutDismissListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
