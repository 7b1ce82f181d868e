/*
 * Continue button of the download confirmation: it passes the URL captured at construction to the
 * fragment's startDownload, which queues it or reports an error, then closes the dialog.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;

class ContinueDownloadListener implements DialogInterface.OnClickListener {
    final CategoryListFragment fragment;
    final String url;

    ContinueDownloadListener(CategoryListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startDownload(url);
        dialog.dismiss();
    }
}
