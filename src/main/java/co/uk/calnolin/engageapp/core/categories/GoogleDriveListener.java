package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Get Google Drive" button: opens the app's Play Store page. The Docs, Slides and Sheets buttons
 * open their apps' pages through it.
 */
class GoogleDriveListener implements DialogInterface.OnClickListener {
    final ActivityPageView pageView;
    private final String appId;

    GoogleDriveListener(ActivityPageView pageView) {
        this(pageView, "com.google.android.apps.docs");
    }

    GoogleDriveListener(ActivityPageView pageView, String appId) {
        this.pageView = pageView;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pageView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }
}
