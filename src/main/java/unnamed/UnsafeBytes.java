/*
 * Finds sun.misc.Unsafe once by reflection and uses it to read and write single bytes of byte
 * arrays. An array index becomes a raw offset by adding the array base offset.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Reads and writes bytes of arrays through sun.misc.Unsafe; positions are array indexes.
 */
public final class UnsafeBytes {

    public static final Unsafe UNSAFE = findUnsafe();
    /**
     * Callers must check UNSAFE for null first. The value -1 marks that no base offset could be
     * read.
     */
    public static final long BYTE_ARRAY_BASE_OFFSET = UNSAFE != null ? UNSAFE.arrayBaseOffset(byte[].class) : -1;

    public static Unsafe findUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte getByte(byte[] bytes, long index) {
        return UNSAFE.getByte(bytes, BYTE_ARRAY_BASE_OFFSET + index);
    }

    public static void putByte(byte[] bytes, long index, byte value) {
        UNSAFE.putByte(bytes, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
