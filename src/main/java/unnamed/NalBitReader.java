package unnamed;

import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

/**
 * Reads bits of a NAL unit, skipping its emulation prevention bytes; hands on to ExoPlayer's
 * ParsableNalUnitBitArray.
 */
public final class NalBitReader {

    public final ParsableNalUnitBitArray bits;

    public NalBitReader(byte[] data, int offset, int limit) {
        bits = new ParsableNalUnitBitArray(data, offset, limit);
    }

    public void skipBits(int numBits) {
        bits.skipBits(numBits);
    }

    public boolean readBit() {
        return bits.readBit();
    }

    public int readBits(int numBits) {
        return bits.readBits(numBits);
    }

    public int readUnsignedExpGolomb() {
        return bits.readUnsignedExpGolombCodedInt();
    }

    public int readSignedExpGolomb() {
        return bits.readSignedExpGolombCodedInt();
    }
}
