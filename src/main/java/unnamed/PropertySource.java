package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Supplies configuration properties by key.
 */
public interface PropertySource {

    /**
     * All properties whose keys start with the given prefix, keyed by the rest of the key.
     */
    Map<String, String> getAll(String pattern);

    String getProperty(String key);

    Boolean getBoolean(String key);

    Long getLong(String key);

    Double getDouble(String key);

    List getList(String key);
}
