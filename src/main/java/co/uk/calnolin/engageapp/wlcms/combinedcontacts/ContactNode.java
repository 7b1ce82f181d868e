/*
 * Node used in the contact and location lists, holding a title, subtitle, type, id and image URL.
 * Its getters are swapped: getTitle returns the subtitle field and getSubtitle returns the title
 * field. setType picks a bundled image only when no URL is set yet. setImagePath builds an
 * absolute URL from the app's base URL, or falls back to the plain image when the path is empty.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.app.Activity;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.appnode.AppNode;

public class ContactNode
        extends AppNode {

    private String title;
    private String subtitle;
    private int type;
    private int contactId;
    private String imageUrl;

    /**
     * Returns the value given to setSubtitle.
     */
    @Override
    public String getTitle() {
        return this.subtitle;
    }

    public int getContactId() {
        return this.contactId;
    }

    public void setContactId(int contactId) {this.contactId = contactId; }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean launch(Activity paramActivity) {
        return false;
    }

    /**
     * Returns the value given to setTitle.
     */
    @Override
    public String getSubtitle() {
        return this.title;
    }

    public int getType() {return this.type; }

    public void setType(int type) {
        this.type = type;

        // Only fills a missing image, so the order of calls matters. If setImagePath runs first
        // with a path, that URL is kept. If setType runs first, a later setImagePath replaces the
        // default.
        if (this.imageUrl == null || this.imageUrl.equalsIgnoreCase("")) {
            // Type 1 gets the plain image. Type 2 and every other type get the mic image.
            if (type == 2) {
                this.useMicImage();
            } else if (type == 1){
                this.usePlainImage();
            } else {
                this.useMicImage();
            }
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * A non-empty path is joined to the base URL with a slash, so "img/a.png" becomes the base URL
     * plus "/img/a.png". An empty path gives the plain image.
     */
    public void setImagePath(String relativePath) {
        if (relativePath.equalsIgnoreCase("")) {
            this.usePlainImage();
        } else {
            String baseUrl = AppRegistry.getInstance().getUrls().getBaseUrl();
            this.imageUrl = baseUrl + "/" + relativePath;
        }
    }

    private void usePlainImage() {
        this.imageUrl = "file:///android_asset/img_contact_plain.png";
    }

    private void useMicImage() {
        this.imageUrl = "file:///android_asset/img_contact_mic.png";
    }
}
