package unnamed;

import java.util.ArrayList;

/**
 * A JSON array.
 */
public class JsonArray extends ArrayList<Object> implements JsonValue {
}
