/*
 * A list node that opens a fixed activity class and adds each entry of its extras map to the
 * intent as a string extra. Its title and subtitle come straight from the constructor.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class CustomActivityNode extends AppNode{
    
    private String title;
    private String subtitle;
    private Class target;
    
    private HashMap extras = new HashMap();
    
    public CustomActivityNode(String title, String subtitle, Class target) {
        this.title = title;
        this.subtitle = subtitle;
        this.target = target;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean launch(Activity activity) {

        Intent intent = new Intent(activity, target);
        // Keys and values are cast to String, so extras may hold only string pairs or this loop
        // throws ClassCastException.
        for (Object key:extras.keySet()){
            intent.putExtra((String)key, (String)extras.get(key));
        }
        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
