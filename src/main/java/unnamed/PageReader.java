package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads {@link OggPageHeader}s and concatenates the payloads of corresponding
 * pages.
 */
public final class PageReader {

  public final OggPageHeader pageHeader = new OggPageHeader();
  /**
   * 65025 is 255 segments of 255 bytes, the largest payload one page can carry.
   */
  public final ParsableByteArray payload = new ParsableByteArray(new byte[65025] /* maximum possible payload size */, 0);

  /**
   * -1 means the next page header must be read before any segment.
   */
  public int segmentIndex = -1;
  public boolean pageCompleted;

  public int offset;

  /**
   * Reads the corresponding data of a packet from an {@link ExtractorInput}.
   *
   * @param input            The {@link ExtractorInput} to read from.
   * @return True if a packet was read into the payload {@link ParsableByteArray}. False if the
   * end of the input was reached.
   */
  public boolean readPacket(ExtractorInput input) throws IOException, InterruptedException {
    Assertions.checkState(input != null);
    // The packet returned by the previous call is discarded here, so callers must use the payload
    // before calling again.
    if (pageCompleted) {
      pageCompleted = false;
      payload.reset();
    }
    while (!pageCompleted) {
      if (segmentIndex < 0) {
        if (!pageHeader.populate(input, true)) {
          return false;
        }
        int bytesToSkip = pageHeader.headerSize;
        int segmentIndex = 0;
        // Applies only while nothing is buffered. A partial packet already in the payload is
        // instead completed from this page.
        if ((pageHeader.type & 1) == 1 && payload.limit == 0) {
          // Skips the part of a packet continued from the previous page.
          bytesToSkip += readLacingValue(0);
          segmentIndex += offset;
        }
        ((DefaultExtractorInput) input).skipFully(bytesToSkip);
        this.segmentIndex = segmentIndex;
      }
      int segmentLength = readLacingValue(segmentIndex);
      int newSegmentIndex = segmentIndex + offset;
      // A zero total adds no bytes and leaves pageCompleted unchanged.
      if (segmentLength > 0) {
        if (payload.data.length < payload.limit + segmentLength) {
          payload.data = Arrays.copyOf(payload.data, payload.limit + segmentLength);
        }
        ((DefaultExtractorInput) input).readFully(payload.data, payload.limit, segmentLength, false);
        payload.setLimit(payload.limit + segmentLength);
        // 255 indicates that the packet continues on the next segment.
        pageCompleted = pageHeader.laces[newSegmentIndex - 1] != 255;
      }
      // After the page's last segment, -1 forces a new header read. A packet spanning pages keeps
      // accumulating in the payload.
      segmentIndex = newSegmentIndex == pageHeader.pageSegmentCount ? -1 : newSegmentIndex;
    }
    return true;
  }

  /**
   * Reads the lacing value of a segment.
   *
   * @param segmentIndex index of the segment
   * @return lacing value of the segment.
   */
  public final int readLacingValue(int segmentIndex) {
    // Sums lacing values until one below 255 or the page end. offset is left at the segment count
    // used, so laces 255, 255, 10 give 520 and offset 3.
    offset = 0;
    int lacingValue = 0;
    while (segmentIndex + offset < pageHeader.pageSegmentCount) {
      int value = pageHeader.laces[segmentIndex + offset++];
      lacingValue += value;
      if (value != 255) {
        break;
      }
    }
    return lacingValue;
  }

}
