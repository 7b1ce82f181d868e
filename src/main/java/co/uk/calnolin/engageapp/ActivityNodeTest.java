/*
 * Shows a fixed set of sample nodes in a NodeListFragment and sends each click to a handler.
 * onCreate builds the fragment manager, the fragment and the contacts DAO, and onResume needs all
 * three. onResume attaches the fragment when it is missing, which fills it with nodes. Clicks on
 * contact nodes open ActivityCContactView, and every other node launches itself. DatabaseTestNode
 * reads the package-visible nodeListFragment and contactLoader fields directly, so both must be
 * set before any node is clicked.
 */
package co.uk.calnolin.engageapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.CustomActivityNode;
import co.uk.calnolin.engageapp.core.appnode.DownloadItemNode;
import co.uk.calnolin.engageapp.core.appnode.FormNodeLegacy;
import co.uk.calnolin.engageapp.core.appnode.HtmlPageNode;
import co.uk.calnolin.engageapp.core.appnode.ItemListNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.core.appnode.PlaceholderNode;
import co.uk.calnolin.engageapp.core.appnode.WebPageNode;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.locations.ActivityLocations;
import co.uk.calnolin.engageapp.modules.tools.driving.ActivityMileage;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ActivityCContactView;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ContactNode;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsDao;

import java.util.ArrayList;

public class ActivityNodeTest extends FragmentActivity implements OnNodeClickListener {

    /**
     * Container that addNodeListFragment swaps the list fragment into.
     */
    private static final int fragmentContainerId = ResourceIds.listDisplayFragment;

    /**
     * Package-visible so DatabaseTestNode can replace the list this fragment shows.
     */
    NodeListFragment nodeListFragment;
    private FragmentManager fragmentManager;
    /**
     * Created in onCreate and read by DatabaseTestNode.launch, so it must not be null once the
     * list can be clicked.
     */
    CombinedContactsDao contactLoader;

    /**
     * replace removes any fragment already in the container before adding this one. commit() only
     * schedules the transaction, so populateNodes below can run before the fragment is attached.
     */
    private void addNodeListFragment(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainerId, nodeListFragment);
        transaction.commit();
        //TEST CODE
        populateNodes();
    }

    /**
     * Builds a new list on each call and hands it to the fragment, so calling it again resets
     * anything DatabaseTestNode put in place.
     */
    private void populateNodes(){
        ArrayList<AppNode> nodes = new ArrayList<>();

        CategoryItem test = new CategoryItem(0,"section1","Test Category","This should lead to section1","cat",0,0,0,0,0);
        CategoryItem test2 = new CategoryItem(5,"section1","Test Page","This should lead the induction video page","page",0,3,0,0,0);

        //Normal functionality test
        nodes.add(new ItemListNode(test));
        nodes.add(new HtmlPageNode(test2));
        nodes.add(new WebPageNode("Studio","This should go to the studio site","http://www.studio.example"));

        //New functionality test
        nodes.add(new PlaceholderNode("Placeholder Node"));
        nodes.add(new CustomActivityNode("Mileage","Activity Node Test Mileage", ActivityMileage.class));
        nodes.add(new CustomActivityNode("Locations","Activity Node Test Locations",ActivityLocations.class));
        nodes.add(new FormNodeLegacy("Test Form Node","This will open form 0",0));
        nodes.add(new DownloadItemNode("Download Item Test","TODO",""));

        // Given this activity so its launch can reach nodeListFragment and contactLoader.
        nodes.add(new DatabaseTestNode(this));

        // The path is appended with no separator, so the base URL has to end in a slash; a base
        // ending ".../app/" gives ".../app/edit_my_details.php?userid=4".
        nodes.add(new WebPageNode("Edit My Details","Edit your contact information here", AppRegistry.getInstance().getUrls().getBaseUrl()+"edit_my_details.php?userid=4"));

        nodeListFragment.setNodes(nodes);
    }

    //Node click event
    @Override
    public void onNodeClicked(AppNode node) {
        // Tested before the general case so that contact nodes skip their own launch and open the
        // contact view instead.
        if(node instanceof ContactNode){
            Intent i = new Intent(this,ActivityCContactView.class);

            // The contact id goes under the key "locationId", and the receiving activity has to
            // read that same key.
            i.putExtra("locationId", ((ContactNode)node).getContactId());

            startActivity(i);
        }
        else {
            // Any other node launches itself with this activity as caller, and its boolean result
            // is ignored.
            node.launch(this);
        }
    }

    //Override Methods--------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before findViewById below, or the header view would not be found.
        setContentView(Layout.activity_category_view);

        fragmentManager = getSupportFragmentManager();

        // A new fragment is made each time onCreate runs, so the contains check in onResume sees
        // this instance.
        nodeListFragment = new NodeListFragment();
        // The position of the "locations" category is passed on unchecked, so whatever
        // resolveHeaderImage returns for a missing category reaches the fragment.
        int current = AppRegistry.getInstance().getCategories().resolveHeaderImage("locations");
        nodeListFragment.setSelectedPosition(current);
        ((TextView)findViewById(ResourceIds.headerTitleText)).setText("Node Test");
        // Built with this activity so DatabaseTestNode can load locations from it.
        contactLoader = new CombinedContactsDao(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Attach the list fragment only if it is not already there
        if(!fragmentManager.getFragments().contains(nodeListFragment)){
            // After the user returns from a launched activity the fragment is still present, so
            // the list is neither re-added nor repopulated and keeps whatever DatabaseTestNode
            // set.
            addNodeListFragment();
        }
    }
}
