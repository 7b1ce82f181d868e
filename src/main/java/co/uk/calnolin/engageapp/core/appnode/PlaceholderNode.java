/*
 * A list node for content that isn't available yet: its subtitle is the fixed text "Coming Soon",
 * and launching shows a toast with its title.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.widget.Toast;

public class PlaceholderNode extends AppNode {

    private String title;
    private String placeholderText = "Coming Soon";
    
    public PlaceholderNode(String title) {
        this.title=title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean launch(Activity activity) {
        Toast.makeText(activity, getTitle()+" Coming Soon", Toast.LENGTH_SHORT).show();
        // Returns false, unlike the nodes that open an activity and return true.
        return false;
    }

    @Override
    public String getSubtitle() {
        return placeholderText;
    }
}
