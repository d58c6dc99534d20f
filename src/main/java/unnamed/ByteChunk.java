/*
 * Holds a byte array and an int count, both fixed when constructed.
 */
package unnamed;

public final class ByteChunk {
    public final int count;
    public final byte[] bytes;

    public ByteChunk(byte[] bytes, int count) {
        this.bytes = bytes;
        this.count = count;
    }
}
