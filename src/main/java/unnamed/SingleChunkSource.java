/*
 * Item store holding exactly one Cue, returned for every time queried; index and timestamp are
 * always 0 and size is always 1.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleChunkSource implements ItemStore {

  public final List<Cue> chunks;

  public SingleChunkSource(Cue chunk) {
    // singletonList is immutable, so callers cannot add to or remove from the returned list.
    this.chunks = Collections.singletonList(chunk);
  }

  @Override
  public List<Cue> itemsFor(long time) {
    return chunks;
  }

  @Override
  public int indexOf(long positionUs) {
    return 0;
  }

  @Override
  public long timestampOf(int index) {
    return 0;
  }

  @Override
  public int size() {
    return 1;
  }

}
