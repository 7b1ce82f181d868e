/*
 * Callback that receives the node behind a tapped list row.
 */
package co.uk.calnolin.engageapp.core.appnode;

public interface OnNodeClickListener {
    void onNodeClicked(AppNode node);
}
