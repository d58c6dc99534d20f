/*
 * Keeps one SessionMetadata per integer key in a SparseArray and creates it on first request.
 */
package unnamed;

import android.util.SparseArray;

public final class ArraySessionCache {
  public final SparseArray<SessionMetadata> entries = new SparseArray<>();

  public SessionMetadata getOrCreate(final int sampleRate, final long startTime) {
    SessionMetadata metadata = this.entries.get(sampleRate);
    // Only the first call for a key uses its startTime; later calls return the stored object and
    // ignore theirs.
    if (metadata == null) {
      metadata = new SessionMetadata(startTime);
      this.entries.put(sampleRate, metadata);
    }

    return metadata;
  }
}
