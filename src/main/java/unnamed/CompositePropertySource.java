/*
 * Combines an ordered list of property sources into one. Key lookups return the first non-null
 * value in list order, while pattern queries merge every source's map, so on a duplicate key a
 * later source overwrites an earlier one. The typed getters pass this composite to
 * PropertyHelpers, so they go through the same first-match lookup.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompositePropertySource implements PropertySource {

    public final List<PropertySource> sources;

    public CompositePropertySource(List<PropertySource> sources) {
        this.sources = sources;
    }

    @Override
    public Map<String, String> getAll(String pattern) {
        // ConcurrentHashMap rejects null keys and values, so putAll throws NullPointerException if
        // a source returns either.
        Map<String, String> properties = new ConcurrentHashMap<>();
        for (PropertySource source : sources) {
            Map<String, String> sourceProperties = source.getAll(pattern);
            properties.putAll(sourceProperties);
        }
        return properties;
    }

    @Override
    public String getProperty(String key) {
        for (PropertySource source : sources) {
            String property = source.getProperty(key);
            if (property != null) {
                return property;
            }
        }
        // Reached when no source has the key, including when the list is empty.
        return null;
    }

    @Override
    public Boolean getBoolean(String key) {
        return PropertyHelpers.getBoolean(this, key);
    }

    @Override
    public Long getLong(String key) {
        return PropertyHelpers.getLong(this, key);
    }

    @Override
    public Double getDouble(String key) {
        return PropertyHelpers.getDouble(this, key);
    }

    @Override
    public List getList(String key) {
        return PropertyHelpers.getList(this, key);
    }

}
