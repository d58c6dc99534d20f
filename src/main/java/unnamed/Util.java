/*
 * Byte-range helpers, plus a shared UTF-8 charset constant.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Util {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Compares bytesLimit bytes of segment from segmentPos against bytes from bytesPos; a
     * bytesLimit of zero returns true, and positions past either array throw from the array
     * access.
     */
    public static boolean rangeEquals(byte[] segment, int segmentPos, byte[] bytes, int bytesPos, int bytesLimit) {
        for (int i = 0; i < bytesLimit; i++) {
            if (segment[i + segmentPos] != bytes[i + bytesPos]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws if an offset and byte count do not fit within the given size.
     */
    public static void checkOffsetAndCount(long size, long start, long end) {
        // OR-ing start and end is negative if either one is, so a single test catches both.
        // Testing size - start < end avoids overflow in start + end, e.g. size 10, start 4, end 7
        // fails because 6 < 7.
        if ((start | end) < 0L || start > size || size - start < end) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, start, end));
        }
    }
}
