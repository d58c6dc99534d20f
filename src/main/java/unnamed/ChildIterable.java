/*
 * Entry set over a BackingMap whose iterator hands out a new ChildIterator over that map on each
 * call.
 */
package unnamed;

import java.util.Iterator;

public final class ChildIterable extends MapEntrySet {
  public final BackingMap source;

  public ChildIterable(final BackingMap source, final MapConfig config) {
    super(source, null);
    this.source = source;
  }

  @Override
  public final Iterator iterator() {
    return new ChildIterator(this.source, null);
  }
}
