package unnamed;

import java.util.Iterator;

/**
 * Walks a backing map's entries in descending key order; hands on to MapEntryIterator.
 */
public final class ChildIterator implements Iterator {

    public final MapEntryIterator entries;

    public ChildIterator(BackingMap map, MapConfig config) {
        entries = new MapEntryIterator(map, null);
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
