/*
 * Time-indexed store of Cue lists: timestamps map to indexes and back, and cues are looked up by
 * timestamp.
 */
package unnamed;

import java.util.List;

public interface ItemStore {

    int indexOf(long timestamp);

    long timestampOf(int i);

    List<Cue> itemsFor(long ts);

    int size();
}
