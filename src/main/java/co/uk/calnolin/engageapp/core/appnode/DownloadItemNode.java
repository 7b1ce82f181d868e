/*
 * A list node that holds a title, a subtitle and a link. Launching it only shows a short toast and
 * returns true; it opens no activity.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.widget.Toast;

public class DownloadItemNode extends AppNode {
    
    private String title;
    private String subtitle;
    private String link;
    
    public DownloadItemNode(String title, String subtitle, String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean launch(Activity activity) {
        Toast.makeText(activity, "Implement DownloadItem", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
