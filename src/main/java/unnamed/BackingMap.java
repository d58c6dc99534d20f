package unnamed;

import java.util.Set;

/**
 * The sorted array map that an entry set views.
 */
public class BackingMap<K extends Comparable<K>, V> extends SortedArrayMap<K, V> {

    public BackingMap(int arraySize) {
        super(arraySize);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Entry<K, V>> entrySet() {
        return new MapEntrySet(this, null);
    }
}
