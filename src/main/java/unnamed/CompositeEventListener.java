/*
 * Forwards each onItemsChanged call to every listener in the given list, in list order, with the
 * same items; the list is kept as passed, not copied.
 */
package unnamed;

import java.util.List;

public class CompositeEventListener implements CollectionListener {

    public final List<CollectionListener> listeners;

    public CompositeEventListener(List<CollectionListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        for (CollectionListener listener : listeners) {
            listener.onItemsChanged(items);
        }
    }
}
