/*
 * Each iterator() call returns a fresh EmptyIterator, so a for-each over it runs zero times.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterable over nothing.
 */
public final class EmptyIterable<T> implements Iterable<T> {

    @Override
    public Iterator<T> iterator() {
        return new EmptyIterator<>();
    }
}
