package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Get Google Slides" button: opens the app's Play Store page.
 */
class GoogleSlidesListener implements DialogInterface.OnClickListener {
    final ActivityPageView pageView;

    GoogleSlidesListener(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pageView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.docs.editors.slides")));
    }
}
