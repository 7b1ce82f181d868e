/*
 * Fragment that shows an ID image in its own layout, loaded from a URL with Picasso or taken from
 * a drawable resource. The URL can be set at any time. refreshImage draws only after onCreateView
 * has found the image view, and onCreateView calls it once more, so a value stored earlier is
 * shown as soon as the view exists.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.squareup.picasso.Picasso;

public class IdImageFragment extends Fragment {

    private String imageUrl;
    /**
     * Holds 0 when no fallback drawable is set. A positive id is shown only when imageUrl is null.
     */
    private int placeholderRes = 0;
    private ImageView faceView;
    private void refreshImage() {

        // Before the layout is inflated there is no view to draw into, so the stored values wait.
        if (this.faceView != null) {

            if (this.imageUrl != null) {
                // Load from web
                Picasso.with(this.getContext()).load(this.imageUrl)
                        .placeholder(DrawableResources.image_load_placeholder)
                        .error(DrawableResources.face_blank)
                        .fit().centerCrop()
                        .into(this.faceView);
            } else if (this.placeholderRes > 0) {

                // Show the placeholder resource
                this.faceView.setImageResource(this.placeholderRes);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_id_image, container, false);
        faceView = (ImageView) view.findViewById(ResourceIds.contactCardFace);
        this.refreshImage();
        return view;
    }

    public void setImageUrl(final String imageUrl) {

        // Clearing the resource first means a later null URL leaves the current image in place.
        this.placeholderRes = 0;
        this.imageUrl = imageUrl;
        this.refreshImage();
    }
}
