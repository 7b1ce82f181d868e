/*
 * Background task that posts one image, as a form field, to the page's upload URL.
 */
package co.uk.calnolin.engageapp.core.categories;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ImageUploadRunnable implements Runnable {
    final ActivityPageView pageView;
    final String imageData;

    ImageUploadRunnable(ActivityPageView pageView, String imageData) {
        this.pageView = pageView;
        this.imageData = imageData;
    }

    public void run() {
        List nameValuePairs = new ArrayList();
        // The image data travels under the field name androidImage.
        nameValuePairs.add(new BasicNameValuePair("androidImage", this.imageData));
        // uploadUrl is read when the task runs, not when it is created.
        this.pageView.postForm(this.pageView.uploadUrl, nameValuePairs);
    }
}
