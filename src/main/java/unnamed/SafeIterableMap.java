package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Linked map that keeps insertion order and lets entries be removed while it is being iterated.
 * @param <K> Key type in this map.
 * @param <V> Value type in this map.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    // iterators to notify when an entry is removed
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    // size of the map
    public int size = 0;
    // first entry in the map
    public Entry<K, V> head;
    // last entry in the map
    public Entry<K, V> tail;

    /**
     * Returns the entry matching the key if it was found in the {@link SafeIterableMap},
     * otherwise null.
     */
    public Entry<K, V> find(K key) {
        // Linear scan from head that returns the oldest match. Stored keys must be non-null,
        // because equals is called on each one.
        Entry<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                break;
            }
            current = current.next;
        }
        return current;
    }

    /**
     * Returns an iterator over this {@link SafeIterableMap} in insertion order, which also returns
     * entries added after it was created and keeps working when entries are removed.
     */
    public RemovalAwareIterator forwardIterator() {
        RemovalAwareIterator iterator = new RemovalAwareIterator();
        // Registered as a weak key, so an abandoned iterator is dropped and no longer notified.
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Adds the specified key/value to the map without replacing any existing value already.
     * @return Entry representing the newly added key/value.
     */
    public Entry<K, V> put(K key, V value) {
        // Always appends, even if the key is already present. find and remove then act on the
        // oldest entry for that key.
        Entry<K, V> entry = new Entry<>(key, value);
        size++;
        if (tail == null) {
            head = entry;
            tail = entry;
        } else {
            tail.next = entry;
            entry.prev = tail;
            tail = entry;
        }
        return entry;
    }

    /**
     * Removes an entry from the map. Returns the value if it was associated with one,
     * otherwise null. Notifies the iterators of the removal.
     */
    public V remove(K key) {
        Entry<K, V> entry = find(key);
        if (entry == null) return null;

        size--;
        // Iterators are notified before unlinking, while entry.prev and entry.next still point at
        // the neighbours they step to.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iterator : iterators.keySet()) {
                iterator.onEntryRemoved(entry);
            }
        }
        if (entry.prev != null) {
            entry.prev.next = entry.next;
        } else {
            head = entry.next;
        }

        if (entry.next != null) {
            entry.next.prev = entry.prev;
        } else {
            tail = entry.prev;
        }
        // Clearing the links detaches the removed entry from the chain.
        entry.next = null;
        entry.prev = null;

        return entry.value;
    }

    /**
     * Two maps are equal if they have the same size and equal entries in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        // Order-sensitive: the same entries in a different order are not equal.
        if (obj == this) return true;
        if (!(obj instanceof SafeIterableMap)) return false;
        SafeIterableMap other = (SafeIterableMap) obj;

        if (size != other.size) return false;
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = other.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Map.Entry next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }

        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Returns a hash code value for the object. This method is
     * dependent on the map's entries.
     */
    @Override
    public int hashCode() {
        // An order-independent sum, which stays consistent with equals because equal maps hold
        // equal entries.
        int hashCode = 0;
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext();) {
            hashCode += i.next().hashCode();
        }
        return hashCode;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // end is fixed at the current tail, so entries appended later are not returned.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext();) {
            builder.append(i.next().toString());
            if (i.hasNext()) builder.append(", ");
        }
        builder.append("]");
        return builder.toString();
    }

    public interface RemovalListener<K, V> {
        void onEntryRemoved(Entry<K, V> entryRemoved);
    }

    /**
     * Iterator based class used for both the forward and reverse iterators.
     */
    public abstract static class BaseIterator<K, V> implements Iterator, RemovalListener<K, V> {

        public Entry<K, V> end;
        public Entry<K, V> pointer;

        public BaseIterator(Entry<K, V> start, Entry<K, V> end) {
            this.end = end;
            this.pointer = start;
        }

        @Override
        public void onEntryRemoved(Entry<K, V> entryRemoved) {
            // Removing the only entry left in the range ends iteration.
            if (end == entryRemoved && entryRemoved == pointer) {
                end = null;
                pointer = null;
            }

            // Entries are removed one at a time, so the entry before the removed end is still in
            // the map.
            if (end == entryRemoved) {
                end = retreat(end);
            }

            if (pointer == entryRemoved) {
                // If the removed entry was the last one to return, nothing remains.
                pointer = pointer != end && end != null ? advance(pointer) : null;
            }
        }

        public abstract Entry<K, V> retreat(Entry<K, V> entry);

        public abstract Entry<K, V> advance(Entry<K, V> entry);

        @Override
        public boolean hasNext() {
            return pointer != null;
        }

        @Override
        public Object next() {
            Entry entry = pointer;
            // Stops after returning end. A null end means the range is empty.
            pointer = pointer != end && end != null ? advance(pointer) : null;
            return entry;
        }
    }

    /**
     * Iterator that starts before the head, so it also returns entries added while iterating.
     * It is aware of entries being removed.
     */
    public class RemovalAwareIterator implements Iterator, RemovalListener<K, V> {

        public Entry<K, V> next;
        public boolean beforeStart = true;

        public RemovalAwareIterator() {
        }

        @Override
        public void onEntryRemoved(Entry<K, V> entryRemoved) {
            // Step back so that next.next, read after unlinking, lands on the removed entry's
            // successor. If the head was removed, next() restarts from the new head.
            if (entryRemoved == next) {
                next = next.prev;
                beforeStart = next == null;
            }
        }

        @Override
        public boolean hasNext() {
            // next.next is read live, so entries appended during iteration are returned too.
            return beforeStart ? (head != null) : (next != null && next.next != null);
        }

        @Override
        public Object next() {
            if (beforeStart) {
                beforeStart = false;
                next = head;
            } else {
                next = next != null ? next.next : null;
            }
            return next;
        }
    }

    /**
     * Descending iterator for the {@link SafeIterableMap}.
     */
    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {

        public DescendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public Entry<K, V> retreat(Entry<K, V> entryRemoved) {
            // For descending order, the entry before end in iteration order is the next one toward
            // the tail.
            return entryRemoved.next;
        }

        @Override
        public Entry<K, V> advance(Entry<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Ascending Iterator for the {@link SafeIterableMap}.
     * Ascending iterator iterates from eldest to newest element.
     */
    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        public AscendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public Entry<K, V> retreat(Entry<K, V> entry) {
            return entry.prev;
        }

        @Override
        public Entry<K, V> advance(Entry<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Entry in internal {@link SafeIterableMap} map.
     */
    public static class Entry<K, V> implements Map.Entry<K, V> {

        public final K key;
        public final V value;

        public Entry<K, V> prev;
        public Entry<K, V> next;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Entry)) return false;
            Entry entry = (Entry) obj;
            // Keys and values must be non-null, and hashCode has the same requirement.
            if (!key.equals(entry.key) || !value.equals(entry.value)) return false;
            return true;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            // value is final, so entries are immutable once created.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
