/*
 * Feeds a RecyclerView with a list of AppNode items, optionally preceded by one header row.
 * selectedPosition decides whether the header exists: when it is above zero, one extra row sits at
 * position 0 and every node moves down by one. Node rows are inflated from itemLayout and wrapped
 * in NodeViewHolder. Each node row gets a NodeClickListener, which reports the bound node to the
 * listener field that NodeListFragment fills in.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.core.data.HeaderViewHolder;
import co.uk.calnolin.engageapp.resources.Layout;

import java.util.ArrayList;
import java.util.List;

public class AppNodeAdapter extends RecyclerView.Adapter {

    OnNodeClickListener listener;

    private List nodes = new ArrayList();
    /**
     * The default -1 gives no header row, and so does 0.
     */
    private  int selectedPosition=-1;

    private int itemLayout = Layout.item_category_page;

    private int hasHeader(){
        // Returns 1 or 0, so it can be added directly to row counts and subtracted from positions.
        return selectedPosition>0? 1:0;
    }

    @Override
    public int getItemCount(){
        // Example: three nodes with selectedPosition 2 give four rows.
        return nodes.size()+hasHeader();
    }

    @Override
    public int getItemViewType(int position){
        if (hasHeader()==1 && position==0){
            // 4 marks the header row and 3 a node row; onCreateViewHolder and onBindViewHolder
            // test these same numbers.
            return 4;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        RecyclerView.ViewHolder holder = null;
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType){
            case 4:
                //header
                View headerView = inflater.inflate(Layout.component_focal_image,parent,false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                holder = headerViewHolder;
                break;
            default:
                //item
                View itemView = inflater.inflate(itemLayout,parent,false);

                // itemLayout is read only here, so a setItemLayout call affects only holders
                // created after it.
                NodeViewHolder nodeViewHolder = new NodeViewHolder(this,itemView);
                holder= nodeViewHolder;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position){
        //Check if header
        int viewType = getItemViewType(position);
        if (viewType==3) {
            //Item
            NodeViewHolder nodeHolder = (NodeViewHolder) rvHolder;
            // Subtracts the header offset: with a header, row 1 shows nodes[0].
            AppNode curNode = (AppNode) nodes.get(position - hasHeader());

            nodeHolder.bind(curNode);

            // A new listener is set on each bind, and it asks the holder for its node at click
            // time, so a recycled row reports its current node.
            nodeHolder.itemView.setOnClickListener(new NodeClickListener(this, nodeHolder));
        } else if (viewType==4){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) rvHolder;
            // The header image is chosen by selectedPosition, not by the row position.
            headerViewHolder.setHeaderImage(selectedPosition);

            // The header row takes no clicks.
            headerViewHolder.itemView.setOnClickListener(null);
        }
    }

    public void setListener(OnNodeClickListener listener){
        this.listener = listener;
    }

    public void setNodes(List nodes){
        // Copies the given elements into the adapter's own list and then redraws every row.
        this.nodes.clear();
        this.nodes.addAll(nodes);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemLayout(int itemLayout){
        this.itemLayout = itemLayout;
    }
}
