/*
 * Reads bit fields in order from data, starting at a byte offset: 80 skipped bits, a 20-bit sample
 * rate, a 3-bit channel count, a 5-bit sample size and a 36-bit sample total.
 */
package unnamed;

/**
 * Values read from a stream info block.
 */
public final class StreamInfoHeader {
    public final int sampleRate;
    public final int channelCount;
    public final int bitsPerSample;
    public final long totalSamples;

    public StreamInfoHeader(byte[] data, int offset) {
        BitReader reader = new BitReader(data);
        reader.setPosition(offset * 8);

        // skipped fields
        reader.readBits(16);
        // The four skipped fields total 16+16+24+24 = 80 bits, so the sample rate starts 10 bytes
        // past offset.
        reader.readBits(16);
        reader.readBits(24);
        reader.readBits(24);
        sampleRate      = reader.readBits(20);
        // Stored minus one: a raw value of 1 gives 2 channels, so the range is 1 to 8, and
        // bitsPerSample likewise ranges from 1 to 32.
        channelCount    = reader.readBits(3)+1;
        bitsPerSample   = reader.readBits(5)+1;
        // Read as two 18-bit halves; the cast to long before the shift keeps the upper half from
        // overflowing int.
        totalSamples    = ((long) reader.readBits(18) << 18) | reader.readBits(18);
    }
}
