package unnamed;

import android.view.View;

/**
 * Told when a pager brings an item to the centre.
 */
public interface ItemFocusListener<E> {

    void onItemFocused(View itemView, E item, int position);

    // For the map's POI strip: a listener that ignores every focus.
    class DefaultItemFocusListener<E> implements ItemFocusListener<E> {
        public void onItemFocused(View itemView, E item, int position) {}
    }
}
