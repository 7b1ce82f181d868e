/*
 * A list node that opens ActivityPageView with a web address, passing its title under "title" and
 * the address under "url". HtmlPageNode opens the same view but sends a "pageId" instead. launch
 * always returns true.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

public class WebPageNode extends AppNode {
 
    private String title;
    private String subtitle;
    private String url;
    
    public WebPageNode(String title, String subtitle, String url) {
        this.title=title;
        this.subtitle = subtitle;
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean launch(Activity activity) {

        Intent intent = new Intent(activity, ActivityPageView.class);
        intent.putExtra("title", getTitle());
        intent.putExtra("url", this.url);
        activity.startActivity(intent);

        return true;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    
    
}
