/*
 * Adds fixed pixel gaps around each RecyclerView row as it is laid out, plus an extra top gap for
 * adapter position 0 only.
 */
package co.uk.calnolin.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a RecyclerView, in pixels: horizontal on the left and right of each row,
 * vertical below each row, and top above the first row only.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;
    private int top;

    public SpacingItemDecoration(int horizontal, int vertical, int top) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        // RecyclerView clears outRect before each call, so rows other than the first get a top of
        // 0. With (16, 8, 24), rows sit 8 apart and the first row sits 24 below the top.
        outRect.bottom = vertical;
        // A row that is being removed reports NO_POSITION (-1), so it gets no top gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }
    }
}
