/*
 * Shows AppNode items in a vertical RecyclerView inside a swipe-to-refresh layout. The host
 * activity becomes the click listener in onAttach, which runs before onCreateView, so the listener
 * is already known when onCreateView hands it to the adapter. The node, header and layout setters
 * go straight to the adapter, which exists from construction. The refresh methods use the
 * SwipeRefreshLayout, so onCreateView must have run before they are called.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.core.data.HeaderScrollListener;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.List;

public class NodeListFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;

    private OnNodeClickListener listener;

    private RecyclerView recyclerView;

    /**
     * Created with the fragment, so setNodes and the other adapter setters work before the view
     * exists.
     */
    private AppNodeAdapter adapter = new AppNodeAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(Layout.fragment_node_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.categoryViewListContainer);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HeaderScrollListener(0.5f));
        adapter.setListener(listener);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(ResourceIds.refreshLayout);
        // Pull-to-refresh stays off until setRefreshListener supplies a handler.
        refreshLayout.setEnabled(false);

        return  view;
    }

    public void setSelectedPosition(int position){
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            // An activity that doesn't implement OnNodeClickListener leaves listener null, and
            // node clicks then do nothing.
            listener = (OnNodeClickListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface
            listener = null;
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setNodes(List nodes){
        adapter.setNodes(nodes);
    }

    public void setRefreshing(boolean refreshing){
        refreshLayout.setRefreshing(refreshing);
    }

    public void setItemLayout(int layout){
        // Only rows created after this call use the new layout.
        adapter.setItemLayout(layout);
    }
}
