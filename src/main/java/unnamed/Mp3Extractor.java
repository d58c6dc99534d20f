package unnamed;

import java.io.IOException;

/** Extractor which skips ID3 headers and doesn't parse or use seek points to seek. */
public final class Mp3Extractor implements Extractor {
  /**
   * Compared against the first 24 bits of each candidate header.
   */
  public static final int ID3_TAG = DataSpecUtil.toId("ID3");

  public final long firstSampleTimeUs;
  public final ParsableByteArray sampleBuffer;
  public boolean timestampSet;
  public Id3Reader id3Reader;

  /** Creates a new extractor. */
  public Mp3Extractor() {
    this(0);
  }

  /**
   * Creates a new extractor with given timestamp.
   *
   * @param firstSampleTimestampUs The timestamp to give for the first sample, in microseconds.
   */
  public Mp3Extractor(long firstSampleTimestampUs) {
    this.firstSampleTimeUs = firstSampleTimestampUs;
    sampleBuffer = new ParsableByteArray(200);
  }

  @Override
  public void init(ExtractorOutput output) {
    id3Reader = new Id3Reader(true, null);
    id3Reader.init(output, new ElementaryStreamReader.TrackIdGenerator(0, 1));
    output.endTracks();
    output.seekMap(new SeekMap.FixedTimeSpan(-9223372036854775807L));
  }

  @Override
  public boolean sniff(ExtractorInput2 input) throws IOException, InterruptedException {
    // Skip any ID3 headers.
    ParsableByteArray scratch = new ParsableByteArray(10);
    BitReader scratchBits = new BitReader(scratch.data);
    int startPos = 0;
    while (true) {
      ((ExtractorInput) input).peekFully(scratch.data, 0, 10, false);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != ID3_TAG) {
        break;
      }
      scratch.skipBytes(3); // version, flags
      int length = scratch.readSynchSafeInt();
      startPos += 10 + length;
      ((ExtractorInput) input).advancePeekPosition(length, false);
    }
    ExtractorInput peekInput = (ExtractorInput) input;
    // Rewinds the peek and re-advances by startPos, so frame checks start at the first byte after
    // all tags.
    peekInput.peekBufferPosition = 0;
    peekInput.advancePeekPosition(startPos, false);

    // Check valid frames. Accessing 4 bytes to read the frame size.
    final int NB_SYNCHRO_FRAMES = 4;
    final int MIN_SYNCHRO_LENGTH = 188;
    int synchroLength = 0;
    int validFrames = 0;
    int searchStartPos = startPos;
    int searchLimitBytes = 8 * 1024;
    while (true) {
      peekInput.peekFully(scratch.data, 0, 2, false);
      scratch.setPosition(0);

      // Requires the top 12 bits to be set and bits 1 and 2 to be clear. Bits 0 and 3 may take
      // either value.
      if ((scratch.readUnsignedShort() & 0xFFF6) != 0xFFF0) {
        validFrames = 0;
        synchroLength = 0;
        peekInput.peekBufferPosition = 0;
        // On a mismatch, moves one byte on and restarts the count. Gives up 8 KiB past the end of
        // the tags.
        if (++searchStartPos - startPos >= searchLimitBytes) {
          return false;
        }
        peekInput.advancePeekPosition(searchStartPos, false);
      } else {
        // Runs before this frame's size is added, so synchroLength covers only earlier frames.
        if (++validFrames >= NB_SYNCHRO_FRAMES && synchroLength > MIN_SYNCHRO_LENGTH) {
          return true;
        }

        peekInput.peekFully(scratch.data, 0, 4, false);
        scratchBits.setPosition(14);
        // The 13-bit frame size starts at bit 14 of the 4 bytes just peeked.
        int frameSize = scratchBits.readBits(13);
        // Either we failed to parse a frame, or the frame is too short to hold a header.
        if (frameSize <= 6) {
          return false;
        }
        // The 6 header bytes already peeked count toward frameSize, so this lands on the next
        // frame.
        peekInput.advancePeekPosition(frameSize - 6, false);
        synchroLength += frameSize;
      }
    }
  }

  @Override
  public void seek(long position) {
    // The next read applies firstSampleTimeUs again.
    timestampSet = false;
    id3Reader.seek();
  }

  @Override
  public int read(ExtractorInput2 input, PositionHolder seekPosition)
      throws IOException, InterruptedException {
    byte[] sampleD = sampleBuffer.data;
    int bytesRead = ((ExtractorInput) input).read(sampleD, 0, 200);
    if (bytesRead == -1) {
      return -1;
    }
    sampleBuffer.setPosition(0);
    sampleBuffer.setLimit(bytesRead);

    // The timestamp is set once per start or seek, before the first consume.
    if (!timestampSet) {
      id3Reader.timeUs = firstSampleTimeUs;
      timestampSet = true;
    }
    id3Reader.consume(sampleBuffer);
    return 0;
  }

  @Override
  public void release() {
    // Do nothing.
  }

}
