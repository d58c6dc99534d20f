package unnamed;

import com.google.gson.JsonObject;

/**
 * A content template of the settings, found by id.
 */
public class Template extends GridItem {

    public final JsonObject values;

    public Template(JsonObject values) {
        this.values = values;
    }
}
