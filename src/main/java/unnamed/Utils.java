/*
 * Small list and string helpers that accept null. map applies a raw Func1 to each item, and the
 * blank checks delegate to Strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * List helpers of the media screens.
 */
public class Utils {

    /**
     * A null list gives a new empty list. Each result is cast to R without a check, so a wrong
     * mapper type fails only where the result is read.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> List<R> map(List<? extends T> items, Func1 mapper) {
        List<R> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                result.add((R) mapper.call(item));
            }
        }
        return result;
    }

    public static boolean isNullOrEmpty(List<?> items) {
        return items == null || items.isEmpty();
    }

    // For the notes screen: blank texts, as Strings.
    public static boolean isBlank(String text) {
        return Strings.isBlank(text);
    }

    public static boolean isNotBlank(String text) {
        return Strings.isNotBlank(text);
    }
}
