/*
 * Appends bytes to a growable array, with shorts and ints written high byte first; length marks
 * the used part, and data may have spare room beyond it.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growing array of bytes, written big-endian as a class file wants them.
 */
public final class BytesBuilder {

    public byte[] data = new byte[64];
    public int length;

    private void ensure(int more) {
        if (length + more > data.length) {
            // Growth at least doubles the array; with 64 bytes and length 60, ensure(10) grows it
            // to 128.
            data = Arrays.copyOf(data, Math.max(data.length * 2, length + more));
        }
    }

    public BytesBuilder putByte(int value) {
        ensure(1);
        data[length++] = (byte) value;
        return this;
    }

    public BytesBuilder putShort(int value) {
        return putByte(value >>> 8).putByte(value);
    }

    public BytesBuilder putInt(int value) {
        return putShort(value >>> 16).putShort(value);
    }

    public BytesBuilder putByteArray(byte[] bytes, int offset, int count) {
        ensure(count);
        System.arraycopy(bytes, offset, data, length, count);
        length += count;
        return this;
    }
}
