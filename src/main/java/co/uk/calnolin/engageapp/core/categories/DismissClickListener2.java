package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;

    DismissClickListener2(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
