package unnamed;

import java.lang.reflect.Method;

/**
 * One readable property of a bean: its name, its place in the bean's list and its getter.
 */
public final class BeanField {

    public final String name;
    public final int index;
    public final Method getter;

    public BeanField(String name, int index, Method getter) {
        this.name = name;
        this.index = index;
        this.getter = getter;
    }
}
