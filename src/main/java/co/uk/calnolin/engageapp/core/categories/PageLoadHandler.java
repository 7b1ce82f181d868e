/*
 * Handler on the page activity that reloads the upload URL in its WebView when it receives message
 * code 0.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.os.Handler;
import android.os.Message;

class PageLoadHandler extends Handler {
    final ActivityPageView pageView;

    PageLoadHandler(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    public void handleMessage(Message message) {
        // Messages with any other code are ignored.
        if (message.what == 0) {
            this.pageView.webView.loadUrl(this.pageView.uploadUrl);
        }
    }
}
