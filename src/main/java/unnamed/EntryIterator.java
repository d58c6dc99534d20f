/*
 * Walks entryList by index, then overflowEntries' entry set through one lazily made iterator;
 * index holds the last returned position and nextCalled permits one remove() per next().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks a backing map's entries in ascending key order: the sorted list, then the overflow.
 */
public final class EntryIterator implements Iterator<Map.Entry> {

    public final BackingMap map;
    /**
     * -1 means nothing has been returned yet; next() pre-increments, so its first call reads
     * position 0.
     */
    public int index = -1;
    public boolean nextCalled;
    public Iterator<Map.Entry> overflowIterator;

    public EntryIterator(BackingMap map, MapConfig config) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    public Iterator<Map.Entry> getOverflowIterator() {
        // Created once and then reused, because making a new one on each call would restart the
        // overflow walk.
        if (overflowIterator == null) {
            overflowIterator = map.overflowEntries.entrySet().iterator();
        }
        return overflowIterator;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < map.entryList.size() || getOverflowIterator().hasNext();
    }

    @Override
    public Map.Entry next() {
        nextCalled = true;
        // Past the list, index keeps growing on each overflow call, so it stays at or above the
        // size and remove() takes the overflow branch.
        if (++index < map.entryList.size()) {
            return (Map.Entry) map.entryList.get(index);
        }
        if (!getOverflowIterator().hasNext()) {
            throw new NoSuchElementException();
        }
        return getOverflowIterator().next();
    }

    @Override
    public void remove() {
        if (!nextCalled) {
            throw new IllegalStateException("remove() was called before next()");
        }
        nextCalled = false;
        if (index < map.entryList.size()) {
            // Removing from the list shifts later entries down one slot, so index is decremented
            // and the next call reads the entry that moved into this slot.
            map.remove(((Map.Entry) map.entryList.get(index--)).getKey());
        } else {
            getOverflowIterator().remove();
        }
    }
}
