/*
 * Collects a class's readable properties by reflection and numbers them. add walks the superclass
 * chain first, skips static and transient fields, and keeps a field when it has a public getter
 * and the filter accepts it. getValue then reads a property by that number.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The readable properties of a class: each instance field, superclasses' first, that has a public
 * getter (getX, or isX for a boolean) and that the filter accepts.
 */
public final class BeanDescriptor {

    public final List<BeanField> fields = new ArrayList<>();

    public static BeanDescriptor of(Class<?> type, FieldMethodFilter filter) {
        BeanDescriptor descriptor = new BeanDescriptor();
        descriptor.add(type, filter);
        return descriptor;
    }

    private void add(Class<?> type, FieldMethodFilter filter) {
        if (type == null || type == Object.class) {
            return;
        }
        // Recursing before the loop puts superclass fields first, so for B extends A, A's fields
        // take indexes 0, 1, ... ahead of B's.
        add(type.getSuperclass(), filter);
        for (Field field : type.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                continue;
            }
            Method getter = getter(type, field);
            if (getter != null && filter.accept(field, getter)) {
                // fields.size() before the add is the new entry's index, so index always equals
                // its list position.
                fields.add(new BeanField(field.getName(), fields.size(), getter));
            }
        }
    }

    private static Method getter(Class<?> type, Field field) {
        String name = field.getName();
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        boolean isBoolean = field.getType() == boolean.class;
        // For a boolean field "open" this tries isOpen and then getOpen; getMethod finds only
        // public methods, inherited ones included.
        for (String prefix : isBoolean ? new String[] {"is", "get"} : new String[] {"get"}) {
            try {
                return type.getMethod(prefix + suffix);
            } catch (NoSuchMethodException e) {
                // Try the next prefix.
            }
        }
        return null;
    }

    public Object getValue(Object object, int index) {
        try {
            return fields.get(index).getter.invoke(object);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
