/*
 * Holds a shared exclusion strategy that drops a method when it has ExcludeAnnotation with value
 * true.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ExclusionPolicies {

    public static final AnnotationExclusionStrategy annotationStrategy = new AnnotationExclusionStrategy();

    public static class AnnotationExclusionStrategy implements FieldMethodFilter {

        @Override
        public boolean accept(Field field, Method method) {
            // Only the method's annotation is checked; the field argument plays no part. A method
            // with no annotation, or with value false, is accepted.
            ExcludeAnnotation annotation = method.getAnnotation(ExcludeAnnotation.class);
            return annotation == null || !annotation.value();
        }
    }
}
