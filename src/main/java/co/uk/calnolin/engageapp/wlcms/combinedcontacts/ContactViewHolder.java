/*
 * Holds one contact row, with its name, subtitle and face image views, and keeps the bound
 * ContactNode so the row's contact can be read back later. bind fills the texts from the node. The
 * face shows a fixed location drawable when the contact id is 0 or the type is 2; otherwise it
 * loads the node's image URL with Picasso. The role line is hidden when a boolean in the default
 * shared preferences is set.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.squareup.picasso.Picasso;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView roleView;
    private ImageView faceView = null;
    private ContactNode contact;
    final ContactListAdapter parent;

    public ContactViewHolder(ContactListAdapter parent, View itemView) {

        super(itemView);
        this.parent = parent;

        nameView = (TextView) itemView.findViewById(ResourceIds.contactListItemFirstname);
        roleView = (TextView) itemView.findViewById(ResourceIds.contactEmployeeListViewRoleTextView);
        faceView = (ImageView) itemView.findViewById(ResourceIds.contactEmployeeListViewFace);

        // The preference is read once, when the holder is created, so a change to it affects only
        // rows created afterwards. When it is true, the role view is removed from the layout.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(parent.context);
        if(sharedPref.getBoolean("naviage_with_animation",false))
        {
            roleView.setVisibility(View.GONE);
        }

    }

    public void bind(ContactNode contactNode) {

        this.contact = contactNode;
        nameView.setText(contact.getTitle());
        roleView.setText(contact.getSubtitle());


        // Either condition is enough. For example, a node with a nonzero id but type 2 still gets
        // the location drawable, and no network load is started.
        if (this.contact.getContactId() == 0 || this.contact.getType() == 2)
        {

            faceView.setImageResource(DrawableResources.location);
        } else {

            // The loading drawable shows while fetching and a grey face if the load fails. The
            // image is fitted to the view's size and center-cropped, and the context comes from
            // the row's own view.
            Picasso.with(nameView.getContext()).load(contactNode.getImageUrl())
                    .placeholder(DrawableResources.image_load_placeholder)
                    .error(DrawableResources.face_grey)
                    .fit().centerCrop()
                    .into(this.faceView);

        }

    }

    public ContactNode getContact() {
        return contact;
    }
}
