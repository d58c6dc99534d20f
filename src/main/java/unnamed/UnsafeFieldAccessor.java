/*
 * Stores references into object fields through the Unsafe instance that UnsafeBytes found, given a
 * raw field offset. zeroField stores null at that offset.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Writes an object's reference field straight at its offset through sun.misc.Unsafe.
 */
public final class UnsafeFieldAccessor extends FieldAccessor {

    public static final Unsafe UNSAFE = loadUnsafe();

    public UnsafeFieldAccessor(AccessorTag tag) {
        super(tag);
    }

    private static Unsafe loadUnsafe() {
        // Loading this class fails with IllegalStateException when no Unsafe was found, so an
        // accessor exists only where Unsafe does.
        if (UnsafeBytes.UNSAFE == null) {
            throw new IllegalStateException("sun.misc.Unsafe is not available");
        }
        return UnsafeBytes.UNSAFE;
    }

    @Override
    public <L> void storeField(Object owner, Object newValue, long offset) {
        UNSAFE.putObject(owner, offset, newValue);
    }

    @Override
    public void zeroField(Object target, long offset) {
        UNSAFE.putObject(target, offset, null);
    }
}
