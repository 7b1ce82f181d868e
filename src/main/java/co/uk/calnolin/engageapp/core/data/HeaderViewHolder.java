/*
 * View holder for a header image that drifts as the list scrolls and hides when no image is set.
 */
package co.uk.calnolin.engageapp.core.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements ScrollOffsetListener {

    private ImageView headerImage;

    public HeaderViewHolder(View v) {
        super(v);
        headerImage = (ImageView) v.findViewById(R.id.headerImageView);
    }

    @Override
    public void onOffsetChanged(int dx, int dy) {

        View v = this.itemView;
        // The image moves by 60% of how far the row has scrolled up: a top of -100 gives a
        // translation of 60, so the image appears to move only 40 pixels.
        float y = -v.getTop() * 0.6f;
        headerImage.setTranslationY(y);
    }

    public void setHeaderImage (int drawable) {
        // Zero or negative resource ids hide the image.
        if (drawable > 0) {
            headerImage.setVisibility(View.VISIBLE);
            headerImage.setImageResource(drawable);
        }
        else
            headerImage.setVisibility(View.GONE);
    }
}
