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

    LogoutClickListener(CategoryListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(fragment.getActivity(), ActivityMain.class);
        intent.putExtra("LogOut", "true");
        // The login screen at the bottom of the task comes back anew, and the screens above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        arg0.dismiss();
        fragment.clearStoredCredentials();
    }
}
