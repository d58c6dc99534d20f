/*
 * A predicate over a reflective Field and Method pair that decides whether the pair is accepted.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface FieldMethodFilter {
    boolean accept(Field f, Method m);
}
