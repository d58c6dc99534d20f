/*
 * Iterates a SortedArrayMap, yielding every overflowEntries entry first and then entryList from
 * its last element down to index 0. index starts at entryList's size and counts down as list
 * entries are returned. The overflow iterator is created lazily on first use, and removal is
 * unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class MapEntryIterator
        implements Iterator
{
    public int index;
    public Iterator entryIterator;
    public final SortedArrayMap map;

    public MapEntryIterator(SortedArrayMap map, SortedArrayMapMarker marker)
    {
        this.map = map;
        this.index = this.map.entryList.size();
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }

    public final Iterator getEntryIterator()
    {
        if (this.entryIterator == null) {
            this.entryIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext()
    {
        // index counts the list entries still to return. For example, with three list entries and
        // no overflow, next returns items 2, 1 and 0, and hasNext then sees 0 and returns false.
        int remaining = this.index;
        return remaining > 0 && remaining <= this.map.entryList.size() || this.getEntryIterator().hasNext();
    }

    @Override
    public final Object next()
    {
        if (this.getEntryIterator().hasNext()) {
            return this.getEntryIterator().next();
        } else {
            int i = this.index - 1;
            this.index = i;
            return this.map.entryList.get(i);
        }
    }
}
