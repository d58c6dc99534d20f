/*
 * Holds one shared static iterator and one iterable instance for reuse.
 */
package unnamed;

import java.util.Iterator;

public final class SharedIterators {

    public static final Iterator<Object> iterator = new EmptyIterator();

    public static final Iterable<Object> iterable = new EmptyIterable();

}
