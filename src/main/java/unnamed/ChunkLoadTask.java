/*
 * Loads one chunk by opening the data source and feeding it to an extractor until the extractor
 * returns a non-zero result or the load is canceled. Progress is kept in bytesLoaded, which the
 * next load() passes to DataSpecUtil.subrange, and cancelLoad may be called from another thread to
 * stop the read loop.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/** A chunk that uses an {@link Extractor} to decode sample data. */
public final class ChunkLoadTask extends BaseChunk2 {

  public final Extractor extractor;
  public final Format format;

  /**
   * Volatile so that a cancelLoad call on another thread is seen by the read loop in load.
   */
  public volatile boolean canceled;

  public int bytesLoaded;

  public ChunkLoadTask(
      DataSource3 dataSource,
      DataSpec dataSpec,
      int trackType,
      Object trackSelectionData,
      Extractor extractor,
      Format format) {
    super(
        dataSource,
        dataSpec,
        0,
        null,
        trackType,
        trackSelectionData,
        -9223372036854775807L,
        -9223372036854775807L);
    this.extractor = extractor;
    this.format = format;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    DataSpec loadDataSpec = DataSpecUtil.subrange(dataSpec, bytesLoaded);
    try {
      // Create and open the input.
      ExtractorInput input = new ExtractorInput(dataSource, loadDataSpec.position,
          dataSource.open(loadDataSpec));
      // Load and decode the sample data.
      try {
        int result = 0;
        // Any non-zero result ends the loop; cancellation is checked only between reads, so a read
        // already in progress finishes first.
        while (result == 0 && !canceled) {
          result = extractor.read(input, null);
        }
      } finally {
        // Measured from the original dataSpec position rather than loadDataSpec, so it is the
        // total read for the chunk: a spec at 1000 with input ending at 1500 gives 500. Runs even
        // when read throws, keeping partial progress.
        bytesLoaded = (int) (input.position - dataSpec.position);
      }
    } finally {
      // Closes the source even when opening the input or reading fails.
      dataSource.close();
    }
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }

  @Override
  public void cancelLoad() {
    canceled = true;
  }

  @Override
  public long getLoadedBytes() {
    return bytesLoaded;
  }

}
