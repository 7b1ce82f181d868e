/*
 * WebView client that sorts link clicks by URL. A URL containing ".pdf" goes to the page's
 * document viewer, and a URL whose guessed MIME type starts with "application" is either opened
 * from a local copy or offered for download. Any other URL is left for the WebView to load itself.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

import java.net.URLConnection;

class DownloadWebViewClient extends WebViewClient {
    final ActivityPageView pageView;

    DownloadWebViewClient(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean navigate = true;
        // The MIME type is guessed from the file-name extension in the URL and can be null.
        String mimeType = URLConnection.guessContentTypeFromName(url);
        // This test comes before the MIME check and is case-sensitive, so a URL such as "a.pdf"
        // goes to the viewer before its type is considered.
        if (url.contains(".pdf")) {
            pageView.findViewById(R.id.loadingOverlay).setVisibility(View.VISIBLE);
            ((TextView) pageView.findViewById(R.id.loadingOverlayText)).setText("Loading");
            url.toLowerCase();
            this.pageView.loadDocViewer(url);
            // Returning true stops the WebView from loading the PDF itself.
            navigate = true;
        } else if (mimeType != null && mimeType.startsWith("application")) {
            // A status of 1 opens the downloaded copy. Any other status asks the user before
            // downloading.
            if (this.pageView.fileManager.getFileStatus(url) == 1) {
                String fileName;
                Intent viewFileIntent = new Intent("android.intent.action.VIEW");
                viewFileIntent.setDataAndType(Uri.parse(url), mimeType);
                Log.d("KIM: ", "Uri: " + Uri.parse(url) + ", mimeType: " + mimeType);
                // The local file is looked up by the name the file manager derives from the URL.
                fileName = this.pageView.fileManager.getFileName(url);
                this.pageView.openFile(this.pageView.fileManager.getLocalFile(fileName));
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this.pageView);
                alert.setTitle("Download File?");
                alert.setMessage(this.pageView.fileManager.getFileName(url));
                // Tapping Download passes this URL to DownloadConfirmListener, while Cancel only
                // closes the dialog.
                alert.setPositiveButton("Download", new DownloadConfirmListener(this, url));
                alert.setNegativeButton("Cancel", null);
                alert.create().show();
            }
        } else {
            // Returning false lets the WebView load the URL normally.
            navigate = false;
        }
        return navigate;
    }
}
