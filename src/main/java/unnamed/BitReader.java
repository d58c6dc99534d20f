/*
 * Reads big-endian bit fields from a byte array, tracking a byte index plus a bit offset inside
 * that byte. readBits, setPosition and skipBits each move the position first and then call
 * checkInvariants, so an out-of-range position fails the state check only after the move.
 * readBoolean is a one-bit readBits that maps 1 to true.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class BitReader {
    public int bitPosition;
    public byte[] data;
    public int limit;
    public int bytePosition;

    public BitReader(byte[] data) {
        int limit = data.length;
        this.data = data;
        this.limit = limit;
    }

    /**
     * Valid positions are any bit within the first limit bytes, or exactly the end: bytePosition
     * equal to limit with bitPosition 0.
     */
    public final void checkInvariants() {
        boolean check = false;
        if (this.bytePosition >= 0) {
            if (this.bitPosition >= 0 && this.bitPosition < 8) {
                if (this.bytePosition < this.limit || (this.bytePosition == this.limit && this.bitPosition == 0)) {
                    check = true;
                }
            }
        }
        Assertions.checkState(check);
    }

    public boolean readBoolean() {
        boolean value = true;
        if (readBits(1) != 1) {
            value = false;
        }
        return value;
    }

    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int returnValue = 0;
        // Whole bytes come first, each placed above the bits still to read. With bitPosition 3, a
        // byte is assembled from the low 5 bits of one byte and the high 3 bits of the next.
        int wholeBytes = numBits / 8;
        for (int i = 0; i < wholeBytes; i++) {
            int byteValue;
            if (this.bitPosition != 0) {
                byteValue = ((this.data[this.bytePosition] & 255) << this.bitPosition) | ((this.data[this.bytePosition + 1] & 255) >>> (8 - this.bitPosition));
            } else {
                byteValue = this.data[this.bytePosition];
            }

            numBits -= 8;
            returnValue |= (255 & byteValue) << numBits;
            this.bytePosition++;
        }

        // Leftover bits: with bitPosition 6 and 3 bits to read, nextBit is 9. The low 2 bits of
        // this byte and the top bit of the next byte are masked to 3 bits, and bitPosition becomes
        // 1.
        if (numBits > 0) {
            int nextBit = this.bitPosition + numBits;
            byte writeMask = (byte) (255 >> (8 - numBits));
            if (nextBit > 8) {
                returnValue |= (((this.data[this.bytePosition] & 255) << (nextBit - 8)) | ((this.data[this.bytePosition + 1] & 255) >> (16 - nextBit))) & writeMask;
                this.bytePosition++;
            } else {
                returnValue |= ((this.data[this.bytePosition] & 255) >> (8 - nextBit)) & writeMask;
                if (nextBit == 8) {
                    this.bytePosition++;
                }
            }

            this.bitPosition = nextBit % 8;
        }

        checkInvariants();
        return returnValue;
    }

    public void setPosition(int position) {
        // Position 19 gives byte 2, bit 3.
        this.bytePosition = position / 8;
        this.bitPosition = position - this.bytePosition * 8;
        checkInvariants();
    }

    public void skipBits(int numBits) {
        this.bytePosition += numBits / 8;
        this.bitPosition += numBits % 8;
        // Carry: bitPosition 6 plus 5 bits gives 11, which becomes the next byte with bitPosition
        // 3.
        if (this.bitPosition > 7) {
            this.bytePosition++;
            this.bitPosition -= 8;
        }

        checkInvariants();
    }
}
