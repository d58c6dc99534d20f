package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The panel settings' texts by key: strings holds the settings, resolve gives an entry's text.
 */
public class TemplateTextProvider extends TemplateResources {

    public final JsonObject strings;

    public TemplateTextProvider(PanelConfigParser parser) {
        super(parser);
        strings = texts;
    }

    /**
     * The entry's text, or "" when it is missing or not a text.
     */
    public String resolve(JsonElement entry) {
        String text = asString(entry);
        return text != null ? text : "";
    }
}
