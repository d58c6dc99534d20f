/*
 * Provides a read-only string iterator over the list returned by zzel.zza, starting at a given
 * index. Navigation calls go straight to the underlying iterator, while add, set and remove always
 * throw UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzel;

import java.util.ListIterator;

public final class StringListIteratorAdapter implements ListIterator<String> {
    public final ListIterator delegate;
    /**
     * Stored but not used for navigation; after construction the delegate tracks the position.
     */
    public final int startIndex;
    public final zzel list;

    @Override
    public final void add(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String next() {
        // Casts each element, so a non-String element throws ClassCastException here.
        return (String) delegate.next();
    }

    @Override
    public final String previous() {
        return (String) delegate.previous();
    }

    public StringListIteratorAdapter(zzel list, int index) {
        this.list = list;
        this.startIndex = index;
        // Example: index 2 makes the first next() return element 2 and previousIndex() return 1;
        // an index outside 0 to size throws IndexOutOfBoundsException.
        delegate = zzel.zza(list).listIterator(index);
    }
}
