package co.uk.calnolin.engageapp.modules.locations;

import android.app.Activity;

import co.uk.calnolin.engageapp.core.appnode.AppNode;

/**
 * List node for one Location2, titled from its list title and subtitle.
 */
public class LocationNode extends AppNode {

    private Location2 location;

    public LocationNode(Location2 location){
        this.location = location;
    }

    @Override
    public String getTitle() {
        return location.getListTitle();
    }

    @Override
    public boolean launch(Activity source) {
        return false;
    }

    @Override
    public String getSubtitle() {
        return location.getListSubtitle();
    }

    public Location2 getLocation(){
        return location;
    }
}
