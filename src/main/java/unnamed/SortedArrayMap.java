/*
 * Keeps at most arraySize entries in entryList, sorted by key and searched by binary search, and
 * all later keys in overflowEntries. Every list key sorts before every overflow key. When the list
 * is full, put pushes its last entry into the overflow; remove refills the list from the
 * overflow's smallest key. entrySet is left to subclasses.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A map that keeps its first arraySize keys, in order, in a sorted list, and the rest in an
 * overflow tree map.
 */
public abstract class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

    public final int arraySize;
    public final List<Map.Entry<K, V>> entryList = new ArrayList<>();
    public final TreeMap<K, V> overflowEntries = new TreeMap<>();

    public SortedArrayMap(int arraySize) {
        this.arraySize = arraySize;
    }

    /**
     * Index of key in entryList, or -(insertion point + 1) when it is not there.
     */
    public int indexOf(K key) {
        // Example with keys [2, 5, 9] and key 7: low ends at 2, so -3 is returned.
        int low = 0;
        int high = entryList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(entryList.get(mid).getKey());
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public V putEntry(K key, V value) {
        int index = indexOf(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        int insert = -(index + 1);
        // While the list is not full, the insertion point is at most its size, which is below
        // arraySize. So only a key sorting after a full list lands here. With arraySize 0, every
        // key does.
        if (insert >= arraySize) {
            return overflowEntries.put(key, value);
        }
        // Makes room: the list's largest key moves to the overflow, where it still sorts before
        // every key already there.
        if (entryList.size() == arraySize) {
            Map.Entry<K, V> last = entryList.remove(arraySize - 1);
            overflowEntries.put(last.getKey(), last.getValue());
        }
        entryList.add(insert, new AbstractMap.SimpleEntry<>(key, value));
        // The key was new, so there is no previous value to return.
        return null;
    }

    @Override
    public V put(K key, V value) {
        return putEntry(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOf((K) key);
        return index >= 0 ? entryList.get(index).getValue() : overflowEntries.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V remove(Object key) {
        int index = indexOf((K) key);
        if (index < 0) {
            return overflowEntries.isEmpty() ? null : overflowEntries.remove(key);
        }
        V removed = entryList.remove(index).getValue();
        if (!overflowEntries.isEmpty()) {
            // The overflow's smallest key is larger than every list key, so appending it keeps the
            // list sorted.
            Map.Entry<K, V> first = overflowEntries.pollFirstEntry();
            entryList.add(new AbstractMap.SimpleEntry<>(first.getKey(), first.getValue()));
        }
        return removed;
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }

    @Override
    public void clear() {
        entryList.clear();
        overflowEntries.clear();
    }
}
