/*
 * Adds a list node that, when launched, swaps the owning activity's list for the locations its DAO
 * returns instead of opening another screen.
 */
package co.uk.calnolin.engageapp;

import android.app.Activity;

import co.uk.calnolin.engageapp.core.appnode.AppNode;

import java.util.ArrayList;

class DatabaseTestNode extends AppNode{

    final ActivityNodeTest activity;

    DatabaseTestNode(ActivityNodeTest activity){
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return "DB Test";
    }

    @Override
    public String getSubtitle() {
        return "Click this to test";
    }

    @Override
    public boolean launch(Activity caller) {
        ArrayList<AppNode> nodes = activity.contactLoader.getLocations();
        activity.nodeListFragment.setNodes(nodes);
        return false;
    }
}
