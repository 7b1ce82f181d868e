/*
 * Button handler for plain message dialogs; the click itself does nothing, and the dialog closes
 * on its own.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    NoOpClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
