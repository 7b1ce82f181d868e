/*
 * Handler for the update dialog's Yes button: it asks the fragment to relaunch ActivityMain with
 * the update flag, then dismisses the dialog.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    RestartClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.restartApp();
        dialog.dismiss();
    }
}
