/*
 * Splits an MPEG-2 video stream into samples. consume passes every byte to the track output first,
 * then scans for start codes. Until the format is known, bytes from a sequence header start code
 * onward are gathered in sequenceHeaderBuffer and parsed into a Format and a frame duration. After
 * that, each group or picture start code closes the open picture with sampleMetadata. totalBytes
 * and pictureStartOffset locate samples in the written data, and createTracks must run before
 * consume because output is null until then.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Arrays;
import java.util.Collections;

/**
 * Parses an ISO/IEC 13818-2 packetised elementary stream.
 */
public final class Mpeg2Reader extends ElementaryStreamReader {

    /**
     * Indexed by the frame rate code minus one in parseMpeg2SequenceHeader; codes outside 1 to 8
     * leave the frame duration at 0.
     */
    public static final double[] FRAME_RATES = {
            23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994, 60.0
    };

    public final boolean[] prefixFlags;
    public final HeaderBuffer sequenceHeaderBuffer;
    public TrackOutput output;

    public long pendingTimeUs;
    /**
     * Time of the open picture; each picture without a pending seek time adds frameDurationUs, for
     * example 40000 per picture at 25 fps.
     */
    public long presentationTimeUs;
    public boolean timestampPending;

    public long frameDurationUs;
    public boolean formatFound;

    /**
     * Count of all bytes passed to output since the last reset, used to turn buffer positions into
     * positions in the written stream.
     */
    public long totalBytes;
    public boolean pictureStarted;
    public boolean pendingKeyFrame;
    public long pictureStartOffset;

    public Mpeg2Reader() {
        prefixFlags = new boolean[4];
        sequenceHeaderBuffer = new HeaderBuffer(128);
    }

    @Override
    public void resetState() {
        // formatFound, frameDurationUs and presentationTimeUs are kept, so the sequence header is
        // not parsed again after a reset.
        NalUnitUtil.resetPrefixState(prefixFlags);
        sequenceHeaderBuffer.reset();
        timestampPending = false;
        pictureStarted = false;
        totalBytes = 0;
    }

    @Override
    public void seek(long pendingTimeUs, boolean firstSampleTimestampPending) {
        // C.TIME_UNSET leaves timestampPending false, so the next picture's time continues from
        // the last time plus one frame.
        timestampPending = pendingTimeUs != C.TIME_UNSET;
        if (timestampPending) {
            this.pendingTimeUs = pendingTimeUs;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        output = extractorOutput.track(idGenerator.getTrackId());
    }

    @Override
    public void consume(ParsableByteArray data) {
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;
        totalBytes += data.bytesLeft();
        // All bytes go to the output before scanning; sampleMetadata later marks sample bounds by
        // size and by an offset back from the end.
        output.sampleData(data, data.bytesLeft());
        int searchOffset = offset;
        while (true) {
            int startCodeOffset = NalUnitUtil.findNalPrefixStart(dataArray, searchOffset, limit, prefixFlags);
            // No further start code: header bytes are kept only while the format is still unknown,
            // and append itself stores nothing until a sequence header has begun.
            if (startCodeOffset == limit) {
                // We've scanned to the end of the data.
                if (!formatFound) {
                    sequenceHeaderBuffer.append(dataArray, offset, limit);
                }
                return;
            }

            // We've seen the start of a start code.
            // Resume scanning after the start code prefix.
            searchOffset = startCodeOffset + 3;
            // Reads the byte after the three-byte prefix, which is the start code value; for
            // example, 179 begins a sequence header.
            int startCodeValue = data.data[searchOffset] & 0xFF;
            if (!formatFound) {
                int lengthToStartCode = startCodeOffset - offset;
                if (lengthToStartCode > 0) {
                    sequenceHeaderBuffer.append(dataArray, offset, startCodeOffset);
                }
                // A negative distance means the prefix began in an earlier buffer, so those prefix
                // bytes are already in the header buffer and must be cut off.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (sequenceHeaderBuffer.onSequenceHeaderStarted(startCodeValue, bytesAlreadyPassed)) {
                    Pair<Format, Long> result = parseMpeg2SequenceHeader(sequenceHeaderBuffer);
                    output.format(result.first);
                    frameDurationUs = result.second;
                    formatFound = true;
                }
            }

            // 184: group of pictures start code, 0: picture start code.
            if (formatFound
                    && (startCodeValue == 184
                    || startCodeValue == 0)) {
                // Bytes from this start code to the end of the buffer are already written but
                // belong to the next unit.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                if (pictureStarted) {
                    // Example: totalBytes 1000, a picture start at 200 and 50 bytes past the start
                    // code give a sample of 750 bytes.
                    int size = (int) (totalBytes - pictureStartOffset) - bytesWrittenPastStartCode;
                    output.sampleMetadata(presentationTimeUs, pendingKeyFrame ? C.BUFFER_FLAG_KEY_FRAME : 0, size,
                            bytesWrittenPastStartCode, null);
                    pendingKeyFrame = false;
                }
                // A group start ends the open picture without opening a new one and flags the next
                // picture as a key frame.
                if (startCodeValue == 184) {
                    pictureStarted = false;
                    pendingKeyFrame = true;
                } else /* picture start code */ {
                    presentationTimeUs = timestampPending ? pendingTimeUs : presentationTimeUs + frameDurationUs;
                    // Points at the picture start code in the written stream, so that start code
                    // counts as part of this picture's sample.
                    pictureStartOffset = totalBytes - bytesWrittenPastStartCode;
                    timestampPending = false;
                    pictureStarted = true;
                }
            }

            // Data from this start code on belongs to the next unit.
            offset = Math.max(startCodeOffset, offset);
        }
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    private static Pair<Format, Long> parseMpeg2SequenceHeader(HeaderBuffer headerBuffer) {
        byte[] sequenceHeaderData = Arrays.copyOf(headerBuffer.data, headerBuffer.length);

        int firstByte = sequenceHeaderData[4] & 0xFF;
        int secondByte = sequenceHeaderData[5] & 0xFF;
        int thirdByte = sequenceHeaderData[6] & 0xFF;
        // Width and height take 12 bits each across bytes 4 to 6; for example, bytes 0x2D, 0x01
        // and 0xE0 give width 720 and height 480.
        int width = (firstByte << 4) | (secondByte >> 4);
        int height = ((secondByte & 0x0F) << 8) | thirdByte;

        float pixelWidthHeightRatio;
        // The high nibble of byte 7 picks a display aspect; for example, code 2 with a 720 by 480
        // frame gives 480*4/(720*3), about 0.889.
        switch ((sequenceHeaderData[7] & 0xF0) >> 4) {
            case 2:
                pixelWidthHeightRatio = height * 4f / (width * 3f);
                break;
            case 3:
                pixelWidthHeightRatio = height * 16f / (width * 9f);
                break;
            case 4:
                pixelWidthHeightRatio = height * 121f / (width * 100f);
                break;
            case 1:
            default:
                pixelWidthHeightRatio = 1;
        }

        Format format = Format.createVideoSampleFormat(null, MimeTypes.VIDEO_MPEG2, null, Format.NO_VALUE,
                Format.NO_VALUE, width, height, Format.NO_VALUE, Collections.singletonList(sequenceHeaderData),
                Format.NO_VALUE, pixelWidthHeightRatio, null);

        long frameDurationUs = 0;
        // The low nibble of byte 7 is a 1-based index; for example, code 3 picks 25.0 and gives a
        // frame duration of 40000 us.
        int frameRateCodeIndex = (sequenceHeaderData[7] & 0x0F) - 1;
        if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
            double frameRate = FRAME_RATES[frameRateCodeIndex];
            // markerOffset is where the extension start code sits in the buffer; the byte nine
            // past it holds the rate extension fields.
            int extMarkAndFrameRateExtSize = headerBuffer.markerOffset + 9;
            int frameRateExtN = (sequenceHeaderData[extMarkAndFrameRateExtSize] & 0x60) >> 5;
            int frameRateExtD = (sequenceHeaderData[extMarkAndFrameRateExtSize] & 0x1F);
            // Equal fields leave the rate unchanged; otherwise it is scaled by (N+1)/(D+1), so N 1
            // and D 0 double it.
            if (frameRateExtN != frameRateExtD) {
                frameRate *= (frameRateExtN + 1.0) / (frameRateExtD + 1.0);
            }
            frameDurationUs = (long) (C.MICROS_PER_SECOND / frameRate);
        }
        return Pair.create(format, frameDurationUs);
    }

    /**
     * A buffer specifically for sequence headers which allows skipping data.
     */
    public static final class HeaderBuffer {

        public byte[] data;

        public int length;
        public int markerOffset;
        public boolean started;

        public HeaderBuffer(int maxDataSize) {
            data = new byte[maxDataSize];
        }

        /**
         * Resets the buffer, clearing any data that was appended previously.
         */
        public void reset() {
            started = false;
            length = 0;
            markerOffset = 0;
        }

        /**
         * Tracks the sequence header as start codes arrive.
         *
         * @param startCodeValue The current start code.
         * @param bytesAlreadyPassed number of bytes to skip before storing.
         *
         * @return whether sequence header parsing must be triggered.
         */
        public boolean onSequenceHeaderStarted(int startCodeValue, int bytesAlreadyPassed) {
            if (!started) {
                if (startCodeValue == 179) { // sequence header start code
                    started = true;
                }
                return false;
            }

            // The first extension start code is recorded and the header continues; any other start
            // code ends the header.
            if (markerOffset == 0 && startCodeValue == 181) { // extension start code
                markerOffset = length;
            } else {
                // Drops the prefix bytes of the ending start code that append has already stored.
                length -= bytesAlreadyPassed;
                started = false;
                return true;
            }
            return false;
        }

        /**
         * Called to pass data to the buffer. No-op until a sequence header has started.
         *
         * @param newData Holds the data to be appended.
         * @param offset The offset of the data to be appended.
         * @param limit The limit (exclusive) of the data to be appended.
         */
        public void append(byte[] newData, int offset, int limit) {
            if (!started) {
                return;
            }
            int readLength = limit - offset;
            if (data.length < length + readLength) {
                // Grows to twice the needed size; for example, length 120 plus 20 new bytes in a
                // 128-byte array gives a new size of 280.
                data = Arrays.copyOf(data, (length + readLength) * 2);
            }
            System.arraycopy(newData, offset, data, length, readLength);
            length += readLength;
        }
    }
}
