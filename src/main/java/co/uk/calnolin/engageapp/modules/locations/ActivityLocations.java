/*
 * Lists locations and shows one location's details, swapping a NodeListFragment and a
 * LocationDetailFragment in one container. On resume with neither fragment present, it shows the
 * list and starts LoadLocationsTask, which reads through repository and fills nodeList. A node
 * click swaps in the detail fragment on the back stack, so Back returns to the list. Each swap
 * records a page view via trackPage.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class ActivityLocations extends EngageActivity implements OnNodeClickListener  {

    /**
     * The list and detail fragments replace each other in this single container.
     */
    private static final int listContainerId = ResourceIds.listDisplayFragment;
    NodeListFragment nodeList;
    private LocationDetailFragment locationDetail;
    private boolean loaded = true;
    private FragmentManager fragmentManager;
    LocationRepository repository;

    /**
     * setLocation runs after commit but before the fragment's onResume, because commit only
     * schedules the transaction; onResume then calls refresh with this location. A null location
     * still shows the fragment, but refresh returns early and no page is tracked.
     */
    private void showLocationDetail(Location location){

        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(listContainerId, locationDetail, "locationView");
        // The back-stack entry lets Back pop the detail view and restore the list.
        trans.addToBackStack("locationView");
        trans.commit();

        locationDetail.setLocation(location);
        if(location != null){
            setPageId(location.getId());
            setPageTitle(location.getPageTitle());
            trackPage("NavigateToPage");
        }
    }

    /**
     * The list is not put on the back stack, and locations are reloaded each time it is shown.
     */
    private void showLocationList(){
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(listContainerId, nodeList);
        trans.commit();

        loadLocations();

        setCategory("locationList");
        setPageId(0);
        setPageTitle("");
        trackPage("NavigateToPage");
    }

    private void loadLocations(){
        new LoadLocationsTask(this).execute(new Integer[0]);
    }

    @Override
    public void onNodeClicked(AppNode node){
        // The cast relies on every node being a LocationNode, as LoadLocationsTask builds them.
        LocationNode locationNode = (LocationNode)node;
        showLocationDetail(locationNode.getLocation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_category_view);

        setNavigationEnabled(false);
        setTitle("Locations");

        fragmentManager = getSupportFragmentManager();

        nodeList = new NodeListFragment();
        // The value resolved for "locations" becomes the list's selected position.
        int i = AppRegistry.getInstance().getCategories().resolveHeaderImage("locations");
        nodeList.setSelectedPosition(i);

        locationDetail = new LocationDetailFragment();

        // Must exist before onResume starts the load task, which reads activity.repository.
        repository = new LocationRepository(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showLocationList runs only when neither fragment is in fragmentManager.getFragments(). A resume
        // with either one already there keeps the current screen.
        if(!fragmentManager.getFragments().contains(locationDetail) && !fragmentManager.getFragments().contains(nodeList))showLocationList();
    }
}
