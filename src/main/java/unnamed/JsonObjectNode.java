/*
 * Holds a JSON object's members by name, and getAsJsonObject hands back the node itself.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Members in the order they were read.
 */
public class JsonObjectNode extends JsonNode {

    /**
     * Insertion order is kept, and a repeated name replaces the value but keeps its first
     * position.
     */
    public final Map<String, JsonNode> members = new LinkedHashMap<>();

    @Override
    public JsonObjectNode getAsJsonObject() {
        return this;
    }

    public Set<Map.Entry<String, JsonNode>> entrySet() {
        return members.entrySet();
    }
}
