package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.app.Application;

/**
 * Nodes can exist within Recycler Views and are determined by their title and subtitle
 */
public abstract class AppNode extends Application {

    abstract public String getTitle();
    /**
     * Returns false when no screen was opened, as PlaceholderNode does.
     */
    abstract public boolean launch(Activity activity);

    public abstract String getSubtitle();
}
