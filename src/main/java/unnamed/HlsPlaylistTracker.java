/*
 * Tracks the media playlists of an HLS master playlist's variants and builds the chunks that fetch
 * them. Per-variant state lives in arrays indexed like variants: the playlist in mediaPlaylists
 * and its update time in lastUpdateMs. getSegmentIndex reads both to map a sequence number from
 * one variant onto another. createMediaChunk produces an HlsPlaylistChunk whose consume parses the
 * downloaded bytes with the shared SegmentTracker. setKey stores a key whose IV is normalised to
 * 16 bytes.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.Format;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

public class HlsPlaylistTracker {

  public final String playlistUrl;
  public final DataSource3 dataSource;
  public final ManifestTrack.Variant[] variants;
  public final ChunkHolder trackGroup;
  public final SegmentTracker tracker;
  public final TimedSegment[] mediaPlaylists;
  /**
   * For each variant, holds the SystemClock.elapsedRealtime value at which its playlist was
   * updated; getSegmentIndex subtracts it from the current time.
   */
  public final long[] lastUpdateMs;
  public final ArraySessionCache playlistParser;

  public TaggedValue trackSelection;
  public byte[] encryptionKey;
  public String ivHex;
  public byte[] ivBytes;
  public Uri uri;
  public byte[] keyData;
  public long lastRefreshMs;
  public ChunkLoadTask selectedPlaylist;
  public boolean keyLoaded;
  public IOException loadError;

  public HlsPlaylistTracker(String playlistUrl, ManifestTrack.Variant[] variants, DataSource3 dataSource,
                            ArraySessionCache playlistParser) {
    this.playlistUrl = playlistUrl;
    this.variants = variants;
    this.dataSource = dataSource;
    this.playlistParser = playlistParser;
    tracker = new SegmentTracker();
    // Sized to the variant count, so each variant index addresses its own playlist and update
    // time.
    mediaPlaylists = new TimedSegment[variants.length];
    lastUpdateMs = new long[variants.length];
    Format[] variantFormats = new Format[variants.length];
    int[] initialTrackSelection = new int[variants.length];
    for (int i = 0; i < variants.length; i++) {
      variantFormats[i] = variants[i].format;
      // The initial selection lists every variant, in variant order.
      initialTrackSelection[i] = i;
    }
    trackGroup = new ChunkHolder(variantFormats);
    trackSelection = new HlsTrackSelection(trackGroup, initialTrackSelection);
  }


  /**
   * Maps a sequence number in the old variant to the next one to load in the new variant; within
   * the same variant it is simply the next number. Otherwise it sums the durations from that
   * segment to the end of the old list, adds time since each update and 2, then walks the new list
   * backwards. Example: the old list starts at 100 with five segments of 10, and the current
   * number is 103. That gives 20, plus 4 elapsed and 2, minus 6 since the new update, which is 20.
   * A new list starting at 200 with five 10s drops below zero at j=2, returning 202.
   */
  public final int getSegmentIndex(int playlistSequenceNumber, int oldPlaylistIndex,
                              int newPlaylistIndex) {
    if (oldPlaylistIndex == newPlaylistIndex) {
      return playlistSequenceNumber + 1;
    } else {

      TimedSegment oldPlaylist = mediaPlaylists[oldPlaylistIndex];
      TimedSegment newPlaylist = mediaPlaylists[newPlaylistIndex];
      int i = playlistSequenceNumber - oldPlaylist.sampleRate;
      double normalizedProgramTimeUs = 0;
      while (i < oldPlaylist.samples.size()) {
        normalizedProgramTimeUs += oldPlaylist.samples.get(i).duration;
        i++;
      }
      long nowMs = SystemClock.elapsedRealtime();
      normalizedProgramTimeUs +=
          (nowMs - lastUpdateMs[oldPlaylistIndex]) / 1000.0;
      // 2 second offset to ensure chunks don't start right at the beginning of the new index.
      normalizedProgramTimeUs += 2;
      normalizedProgramTimeUs -= (nowMs - lastUpdateMs[newPlaylistIndex]) / 1000.0;
      // A negative total means the point lies past the new list's end, so the result is two past
      // its last number.
      if (normalizedProgramTimeUs < 0) {
        // The program hasn't started yet in the new index.
        return newPlaylist.sampleRate + newPlaylist.samples.size() + 1;
      }
      // Subtracts durations from the last segment backwards; the segment that first drives the
      // total below zero is returned, and if none does, the result is one before the first number.
      for (int j = newPlaylist.samples.size() - 1; j >= 0; j--) {
        normalizedProgramTimeUs -= newPlaylist.samples.get(j).duration;
        if (normalizedProgramTimeUs < 0) {
          return newPlaylist.sampleRate + j;
        }
      }
      // The program starts after the chunk.
      return newPlaylist.sampleRate - 1;
    }
  }

  public final HlsPlaylistChunk createMediaChunk(int trackSelectionIndex, int trackSelectionReason,
                                            Object trackSelectionData) {
    // Resolves the chosen variant's id against the master playlist URL; trackSelectionIndex must
    // be a valid variant index.
    Uri playlistUri = UriResolver.resolve(playlistUrl, variants[trackSelectionIndex].id);
    DataSpec dataSpec = new DataSpec(playlistUri, 0, -1, null, 1);
    return new HlsPlaylistChunk(dataSource, dataSpec, variants[trackSelectionIndex].format,
            trackSelectionReason, trackSelectionData, encryptionKey, tracker, trackSelectionIndex, playlistUri);
  }

  /**
   * Selection that keeps one variant until it is blacklisted, then falls back to another. Its
   * reason is always 0 and its data always null.
   */
  public static final class HlsTrackSelection extends BaseChunk {

    public int selectedIndex;

    public HlsTrackSelection(ChunkHolder group, int[] tracks) {
      super(group, tracks);
      // Finds where the group's first format sits in this selection by reference equality;
      // selectedIndex stays -1 if that format is absent.
      Format format = group.formats[0];
      int index = -1;
      for (int i = 0; i < length; i++) {
        if (formats[i] == format) {
          index = i;
          break;
        }
      }
      selectedIndex = index;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs) {
      long nowMs = SystemClock.elapsedRealtime();
      // A current choice that is not blacklisted is kept as it is.
      if (!isBlacklisted(selectedIndex, nowMs)) {
        return;
      }
      // Try from lowest bitrate to highest
      for (int i = length - 1; i >= 0; i--) {
        // Picks the highest-indexed variant that is not blacklisted; if every variant is
        // blacklisted, IllegalStateException is thrown.
        if (!isBlacklisted(i, nowMs)) {
          selectedIndex = i;
          return;
        }
      }
      throw new IllegalStateException();
    }

    @Override
    public int getSelectedIndex() {
      return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
      return 0;
    }

    @Override
    public Object getSelectionData() {
      return null;
    }

  }

  /**
   * Mutable holder that starts with no pending chunk, not blacklisted, and blacklistUntilMs preset
   * to a fixed negative value.
   */
  public static final class SelectionState {

    public BaseChunk2 pendingChunk = null;
    public boolean blacklisted = false;
    public long blacklistUntilMs = -9223372036854775807L;

  }

  /**
   * Chunk that downloads key material and keeps the keyIv string it was created with.
   */
  public static final class HlsKeyChunk extends Chunk {

    public final String keyIv;

    public byte[] keyBytes;

    public HlsKeyChunk(DataSource3 dataSource, DataSpec dataSpec, Format trackFormat,
                        int trackSelectionReason, Object trackSelectionData, byte[] scratchSpace, String keyIv) {
      super(dataSource, dataSpec, 3, trackFormat, trackSelectionReason,
          trackSelectionData, scratchSpace);
      this.keyIv = keyIv;
    }

    @Override
    public void consume(byte[] data, int limit) throws IOException {
      // Copies only the first limit bytes, so keyBytes has exactly the downloaded length even when
      // data is a larger buffer.
      keyBytes = Arrays.copyOf(data, limit);
    }

  }

  public static final class HlsPlaylistChunk extends Chunk {

    public final int variantIndex;
    public final SegmentTracker parser;
    public final Uri uri;

    public TimedSegment playlist;

    public HlsPlaylistChunk(DataSource3 dataSource, DataSpec dataSpec, Format trackFormat,
                             int trackSelectionReason, Object trackSelectionData, byte[] scratchSpace, SegmentTracker parser, int variantIndex, Uri uri) {
      super(dataSource, dataSpec, 4, trackFormat, trackSelectionReason,
          trackSelectionData, scratchSpace);
      this.variantIndex = variantIndex;
      this.parser = parser;
      this.uri = uri;
    }

    @Override
    public void consume(byte[] data, int limit) throws IOException {
      // Parses only the first limit bytes against the playlist URI. The cast throws
      // ClassCastException if the parser returns anything other than a TimedSegment.
      playlist = (TimedSegment) parser.parse(uri, new ByteArrayInputStream(data, 0, limit));
    }

  }

  /**
   * Stores the key URI and data together with the IV, parsed from hex with or without a 0x prefix
   * in either letter case. The IV is fitted into 16 bytes. A 17-byte BigInteger array with a
   * leading sign byte drops that byte, while a shorter one is right-aligned and zero-padded, so
   * 0x1 becomes fifteen zero bytes followed by 1. Non-hex text makes BigInteger throw
   * NumberFormatException.
   */
  public final void setKey(Uri uri, String keyIv, byte[] keyData) {
    String trimmedIv = keyIv;
    if (keyIv.toLowerCase(Locale.getDefault()).startsWith("0x")) {
      trimmedIv = keyIv.substring(2);
    }
    byte[] ivValue = new BigInteger(trimmedIv, 16).toByteArray();
    byte[] ivData = new byte[16];
    int offset = ivValue.length > 16 ? ivValue.length - 16 : 0;
    System.arraycopy(ivValue, offset, ivData, ivData.length - ivValue.length + offset,
        ivValue.length - offset);
    this.uri = uri;
    this.keyData = keyData;
    // ivHex keeps the string exactly as passed, prefix included.
    this.ivHex = keyIv;
    this.ivBytes = ivData;
  }

}
