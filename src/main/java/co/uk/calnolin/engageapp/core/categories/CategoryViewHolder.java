/*
 * Holds the title, subtitle and action icon views of one category row and keeps the icon matched
 * to the row's link state. The adapter binds an item and may later push a new LinkState, but an
 * item of content type 4 always shows the survey-complete icon whatever state is set. A default
 * preference read once per holder can hide the subtitle.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    private LinkState linkType;
    private CategoryItem item;

    public CategoryViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(ResourceIds.categoryName);
        subtitleView = (TextView) view.findViewById(ResourceIds.categoryDescription);
        iconView = (ImageView) view.findViewById(ResourceIds.categoryActionIcon);
        // Rows start as plain navigation links until a later setLinkType changes them.
        linkType = LinkState.StandardLink;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        if (prefs.getBoolean("hide_subtitle_in_lists", false)) {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each link state to its drawable; StandardLink and any state not listed fall back to the
     * category arrow.
     */
    private void applyLinkIcon(LinkState linkType) {

        switch (linkType) {
            case serveyComplete:
                setIconResource(DrawableResources.survey_complete);
                break;

            case InProgress:
                setIconResource(DrawableResources.spinner_engage_small);
                break;
            case DownloadLink:
                setIconResource(DrawableResources.icon_download);
                break;
            case FileLink:
                setIconResource(DrawableResources.icon_file);
                break;
            case StandardLink:
            default:
                setIconResource(DrawableResources.icon_category_arrow);
                break;
        }
    }

    public void setLinkType(LinkState linkType) {
        this.linkType = linkType;
        // Reads the bound item, so bindItem must have run first; completed-survey rows ignore the
        // requested state.
        if (item.getContentType() == 4) {
            setIconResource(DrawableResources.survey_complete);
        } else {
            applyLinkIcon(this.linkType);
        }
    }

    public void bindItem(CategoryItem item) {
        this.item = item;
        titleView.setText(item.getCatName().toUpperCase());
        subtitleView.setText(item.getSubtitle());
        // Applies the last stored state again, since a recycled holder keeps the state from its
        // previous row.
        applyLinkIcon(linkType);
    }

    public void setIconResource(int icon) {
        iconView.setImageResource(icon);
        iconView.invalidate();
    }

    public CategoryItem getItem() {
        return item;
    }
}
