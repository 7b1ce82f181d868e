/*
 * Task run on the UI thread that copies the WebView's page title into the activity and then
 * records the page view.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.webkit.WebView;

class PageTitleUpdater implements Runnable {
    final NavigatingWebViewClient owner;
    final WebView webView;

    PageTitleUpdater(NavigatingWebViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    public void run() {
        // The same WebView title becomes both the window title and the page title.
        this.owner.pageView.setTitle(this.webView.getTitle());
        this.owner.pageView.setPageTitle(this.webView.getTitle());
        this.owner.pageView.trackPage("NavigateToPage");
    }
}
