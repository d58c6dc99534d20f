package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one analytics hit. A null value removes the field.
 */
public class EventBuilder {

    public final Map<String, String> fields;

    public EventBuilder() {
        this(new HashMap<String, String>());
    }

    /**
     * Starts from a copy of the base fields.
     */
    public EventBuilder(Map<String, String> base) {
        this.fields = new HashMap<>(base);
    }

    public EventBuilder set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
        return this;
    }

    public EventBuilder put(String key, String value) {
        return set(key, value);
    }
}
