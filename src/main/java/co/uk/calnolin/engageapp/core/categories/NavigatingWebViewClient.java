/*
 * WebView client for pages opened by navigation. When a load finishes, it hides the loading
 * overlay and sets the page title, then records a page view. Links are intercepted only for PDFs
 * and the upload host, and other URLs load normally.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;

class NavigatingWebViewClient extends WebViewClient {
    final ActivityPageView pageView;
    final String navigationTarget;
    final View loadingOverlay;

    NavigatingWebViewClient(ActivityPageView pageView, View loadingOverlay, String navigationTarget) {
        this.pageView = pageView;
        this.loadingOverlay = loadingOverlay;
        this.navigationTarget = navigationTarget;
    }

    public void onPageFinished(WebView view, String url) {
        // Runs for each finished load, including redirects and pages opened later.
        this.loadingOverlay.setVisibility(View.GONE);
        // With no target, the title comes from the loaded page. Otherwise the fixed target name is
        // used.
        if (this.navigationTarget == null || this.navigationTarget.equalsIgnoreCase("")) {
            // The title update is posted to the UI thread as a PageTitleUpdater.
            this.pageView.runOnUiThread(new PageTitleUpdater(this, view));
        } else {
            pageView.setPageTitle(this.navigationTarget);
            pageView.trackPage("NavigateToPage");
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean navigate = false;
        if (url.contains(".pdf")) {
            pageView.findViewById(R.id.loadingOverlay).setVisibility(View.VISIBLE);
            ((TextView) pageView.findViewById(R.id.loadingOverlayText)).setText("Loading");
            url.toLowerCase();
            this.pageView.loadDocViewer(url);
            // Returning true stops the WebView from loading the PDF itself.
            navigate = true;
        } else if (url.contains("www.uploadfile.com")) {
            // links to this host open the photo picker instead of loading
            navigate = true;
            this.pageView.showPhotoDialog();
        }
        // Returns false for other URLs, so the WebView loads them itself.
        return navigate;
    }
}
