/*
 * Shows the award categories in a NodeListFragment and opens whichever entry is tapped. onCreate
 * builds one AwardNode from each category's title and subtitle and hands the list to the fragment.
 * The activity is the click listener, and each node decides what it launches.
 */
package co.uk.calnolin.engage.app;

import android.os.Bundle;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.onestop.R;

import java.util.ArrayList;

public class ActivityAwardList extends EngageActivity implements
		OnNodeClickListener {

	private NodeListFragment listFragment;

	private void loadAwards(ArrayList<AppNode> awardList) {
		listFragment.setNodes(awardList);
	}

	// Event handlers
	@Override
	public void onNodeClicked(AppNode node) {
		node.launch(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vacancies);
		setCategory("Awards");
		setTitle("Awards");

		listFragment = (NodeListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.listDisplayFragment);

		// The index resolved for the "awards" key becomes the fragment's selected position, set
		// before the nodes arrive.
		int index = AppRegistry.getInstance().getCategories()
				.resolveHeaderImage("awards");

		listFragment.setSelectedPosition(index);
		ArrayList<AppNode> nodes = new ArrayList<AppNode>();
		// Rows come back as Object and are cast to AwardCategory, so a row of any other type
		// throws ClassCastException.
		for (Object row : new AwardCategoryLoader(this).getAwardCategories()) {
			AwardCategory category = (AwardCategory) row;
			nodes.add(new AwardNode(this, category.getTitle(), category.getSubtitle(), 0));
		}
		loadAwards(nodes);
	}
}
