/*
 * Both entry points store the page's callback on the page view. They set multipleFiles to say
 * which kind of callback it is, then start the same image picker.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers a page's file input: keeps the callback on the page view and opens a file picker whose
 * result onActivityResult hands back under request code 1.
 */
class UploadChromeClient extends WebChromeClient {
    final ActivityPageView pageView;

    UploadChromeClient(ActivityPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * Older WebViews call this; the callback takes a single Uri.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        pageView.filePathCallback = uploadMsg;
        // multipleFiles records that this callback takes a single Uri rather than an array.
        pageView.multipleFiles = false;
        openPicker();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        pageView.filePathCallback = filePathCallback;
        pageView.multipleFiles = true;
        openPicker();
        // Returning true tells the WebView that the app has taken the request and will call
        // filePathCallback itself.
        return true;
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever accept type or fileChooserParams the page asks for.
        intent.setType("image/*");
        pageView.startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }
}
