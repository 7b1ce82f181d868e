/*
 * Small AppNode whose getTitle returns the subtitle field and whose getSubtitle returns the title
 * field. Its launch method does nothing and returns false.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.app.Activity;

import co.uk.calnolin.engageapp.core.appnode.AppNode;

public class LocationNode
        extends AppNode {

    private String title;
    private String subtitle;

    @Override
    public String getTitle() {
        return this.subtitle;
    }

    @Override
    public boolean launch(Activity paramActivity) {
        return false;
    }

    @Override
    public String getSubtitle() {
        return this.title;
    }

}
