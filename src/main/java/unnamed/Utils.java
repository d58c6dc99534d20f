package unnamed;

import java.util.Collection;

public class Utils {

    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
