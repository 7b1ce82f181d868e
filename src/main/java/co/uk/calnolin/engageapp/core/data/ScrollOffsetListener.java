/*
 * Callback a view holder implements to receive RecyclerView scroll deltas.
 */
package co.uk.calnolin.engageapp.core.data;

public interface ScrollOffsetListener {
    void onOffsetChanged(int dx, int dy);
}
