/*
 * Container factory for JSON parsing that builds objects as insertion-ordered maps and arrays as
 * JsonArray. For every nested object or array, whatever the key, it hands back the base's default
 * factory.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonContainerFactory extends ContainerFactory<JsonValue> {

    public JsonContainerFactory(ParseSettings settings) {
        super(settings);
    }

    @Override
    public Object createMap() {
        // LinkedHashMap iterates keys in the order they were put.
        return new LinkedHashMap<String, Object>();
    }

    @Override
    public void putInMap(Object map, String key, Object value) {
        ((Map<String, Object>) map).put(key, value);
    }

    @Override
    public Object createList() {
        return new JsonArray();
    }

    @Override
    public void addToList(Object list, Object value) {
        ((JsonArray) list).add(value);
    }

    @Override
    public ContainerFactory<JsonValue> getObjectChild(String key) {
        return base.defaultFactory;
    }

    @Override
    public ContainerFactory<JsonValue> getArrayChild(String key) {
        return base.defaultFactory;
    }
}
