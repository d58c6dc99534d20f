/*
 * Writes instance fields by reflection. fieldAt finds the field whose Unsafe offset equals the one
 * given, storeField sets it, and zeroField stores null through the same lookup.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes an object's field through reflection: the field at the offset is looked up, and the value
 * must fit its type.
 */
public final class SafeFieldAccessor extends FieldAccessor {

    public SafeFieldAccessor(AccessorTag tag) {
        super(tag);
    }

    private static Field fieldAt(Object owner, long offset) {
        // The lookup walks up through every superclass, so inherited fields are found too. Static
        // fields are skipped because objectFieldOffset accepts only instance fields.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        && UnsafeFieldAccessor.UNSAFE.objectFieldOffset(field) == offset) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("No field at offset " + offset);
    }

    @Override
    public <L> void storeField(Object owner, Object newValue, long offset) {
        try {
            fieldAt(owner, offset).set(owner, newValue);
        } catch (IllegalAccessException e) {
            // The access failure is rethrown unchecked because storeField declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void zeroField(Object target, long offset) {
        storeField(target, null, offset);
    }
}
