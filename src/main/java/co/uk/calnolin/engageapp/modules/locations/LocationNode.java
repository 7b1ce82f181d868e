/*
 * Adapts a Location to AppNode so NodeListFragment can list it. launch starts nothing and returns
 * false, and ActivityLocations gets the Location through getLocation when a node is clicked.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.app.Activity;

import co.uk.calnolin.engageapp.core.appnode.AppNode;

/**
 * List node for one Location, titled from its list title and subtitle.
 */
public class LocationNode extends AppNode {

    private Location location;

    public LocationNode(Location location){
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

    public Location getLocation(){
        return location;
    }
}
