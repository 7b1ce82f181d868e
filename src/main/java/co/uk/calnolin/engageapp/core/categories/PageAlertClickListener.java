/*
 * Dialog item handler that closes the page alert when the option labelled "Okay" is chosen.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class PageAlertClickListener implements DialogInterface.OnClickListener {
    final ActivityPageView pageView;
    final CharSequence[] options;

    PageAlertClickListener(ActivityPageView pageView, CharSequence[] options) {
        this.pageView = pageView;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes options. Choosing any other label leaves the dialog open.
        if (this.options[which].equals("Okay")) {
            dialog.dismiss();
        }
    }
}
