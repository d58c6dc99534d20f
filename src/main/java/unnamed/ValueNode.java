package unnamed;

import java.util.Map;

/**
 * One side of a relational expression: a path ("$.a.b" from the document, "@.a.b" from the item
 * under test) or a literal text.
 */
public final class ValueNode {

    public final String text;
    public final boolean isPath;

    public ValueNode(String text, boolean isPath) {
        this.text = text;
        this.isPath = isPath;
    }

    public static ValueNode toValueNode(String text) {
        return new ValueNode(text, text.startsWith("$") || text.startsWith("@"));
    }

    /**
     * A path is followed key by key through maps; a missing key gives null.
     */
    public Object evaluate(Criteria.EvaluationContext context) {
        if (!isPath) {
            return text;
        }
        Object value = text.startsWith("$") ? context.root() : context.item();
        String[] keys = text.split("\\.");
        for (int i = 1; i < keys.length && value != null; i++) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(keys[i]) : null;
        }
        return value;
    }

    @Override
    public String toString() {
        return isPath ? text : "'" + text + "'";
    }
}
