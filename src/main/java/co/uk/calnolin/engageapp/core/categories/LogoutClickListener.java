package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;
import android.content.Intent;

import co.uk.calnolin.engageapp.core.ActivityMain;

/**
 * Confirm handler for the logout dialog. The "LogOut" extra is the string "true", not a boolean,
 * so ActivityMain must read it as a String.
 */
class LogoutClickListener implements DialogInterface.OnClickListener {

    final CategoryListFragment fragment;

    LogoutClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), ActivityMain.class);
        intent.putExtra("LogOut", "true");
        // The login screen at the bottom of the task comes back anew, and the screens above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        dialog.dismiss();
        fragment.clearStoredCredentials();
    }
}
