/*
 * Callback for a tapped list item, given its adapter position and view.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

public interface ItemClickListener
    {
    public void onItemClick(int position, View v);
    }
