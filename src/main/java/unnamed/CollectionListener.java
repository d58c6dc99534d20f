package unnamed;

import java.util.List;

/**
 * One step of a sync, run with the items that the server sent.
 */
public interface CollectionListener {

    void onItemsChanged(List<Item> items);
}
