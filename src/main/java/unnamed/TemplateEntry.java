package unnamed;

import com.google.gson.JsonObject;

/**
 * One entry of a template list of the settings.
 */
public class TemplateEntry {

    public final JsonObject values;

    public TemplateEntry(JsonObject values) {
        this.values = values;
    }
}
