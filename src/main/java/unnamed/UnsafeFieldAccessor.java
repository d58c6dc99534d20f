package unnamed;

import java.lang.reflect.Field;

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
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
