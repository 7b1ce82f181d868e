/*
 * On every scroll, passes the scroll delta to the view holder of the first adapter row, letting a
 * header react to scrolling.
 */
package co.uk.calnolin.engageapp.core.data;

import android.support.v7.widget.RecyclerView;

public class HeaderScrollListener extends RecyclerView.OnScrollListener {

    public HeaderScrollListener(float yOffsetFactor) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Null when that row is not laid out, for example after it scrolls off screen.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null && holder instanceof ScrollOffsetListener) {
            ((ScrollOffsetListener) holder).onOffsetChanged(dx, dy);
        }
    }
}
