package unnamed;

import java.util.List;

public class CollectionUtils {

    /**
     * The first item, or null for a null or empty list.
     */
    public static <T> T firstItem(List<T> items) {
        return items == null || items.isEmpty() ? null : items.get(0);
    }
}
