/*
 * Callback that takes a RecyclerView view holder once it is ready.
 */
package co.uk.calnolin.engageapp.core.data;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderListener {
    void onHolderReady (RecyclerView.ViewHolder holder);
}
