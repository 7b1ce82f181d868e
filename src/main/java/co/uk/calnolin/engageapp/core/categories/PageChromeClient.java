/*
 * Chrome client attached to a page activity; progress updates arrive but are ignored.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient extends WebChromeClient {
    final ActivityPageView pageView;

    PageChromeClient(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    public void onProgressChanged(WebView view, int progress) {
    }
}
