/*
 * Holds one shared EmptyIterator and one shared EmptyIterable, each created once when the class
 * loads.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterables {
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable EMPTY_ITERABLE = new EmptyIterable();
}
