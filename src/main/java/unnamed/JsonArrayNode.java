/*
 * The children are held in order in a mutable list. getAsJsonArray returns this node, and
 * iteration walks that same list directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonArrayNode extends JsonNode implements Iterable<JsonNode> {

    public final List<JsonNode> elements = new ArrayList<>();

    @Override
    public JsonArrayNode getAsJsonArray() {
        return this;
    }

    @Override
    public Iterator<JsonNode> iterator() {
        return elements.iterator();
    }
}
