package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads typed values from a property source's strings; a missing or unreadable value gives null.
 */
public final class PropertyHelpers {

    public static Boolean getBoolean(PropertySource source, String key) {
        String value = source.getProperty(key);
        return value != null ? Boolean.valueOf(value) : null;
    }

    public static Long getLong(PropertySource source, String key) {
        String value = source.getProperty(key);
        try {
            return value != null ? Long.valueOf(value.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double getDouble(PropertySource source, String key) {
        String value = source.getProperty(key);
        try {
            return value != null ? Double.valueOf(value.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The comma-separated items of the property, trimmed; empty when the property is missing.
     */
    public static List<String> getList(PropertySource source, String key) {
        String value = source.getProperty(key);
        if (value == null) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        for (String item : value.split(",")) {
            list.add(item.trim());
        }
        return list;
    }
}
