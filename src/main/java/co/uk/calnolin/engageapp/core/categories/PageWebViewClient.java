/*
 * WebView client that keeps every link inside the same WebView. It reveals the WebView once a page
 * finishes loading and shows a toast when a load fails.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PageWebViewClient extends WebViewClient {
    final ActivityPageView pageView;
    final View loadingView;

    PageWebViewClient(ActivityPageView pageView, View loadingView) {
        this.pageView = pageView;
        this.loadingView = loadingView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the link in this WebView, and returning true stops any other handling.
        view.loadUrl(url);
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        this.pageView.getIntent().getExtras();
        // Hiding the loading view before showing the WebView reveals the content only after the
        // page has finished.
        this.loadingView.setVisibility(View.GONE);
        this.pageView.webView.setVisibility(View.VISIBLE);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shown for every load error.
        Toast.makeText(this.pageView, "Your Internet Connection May not be active Or " + description, Toast.LENGTH_LONG).show();
    }
}
