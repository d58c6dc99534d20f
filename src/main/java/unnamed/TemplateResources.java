package unnamed;

import com.google.gson.JsonObject;

/**
 * The panel settings as the screens read their images and texts: texts holds the settings by key.
 * AppContext.templates is one (a TemplateTextProvider).
 */
public class TemplateResources extends PanelConfigParser {

    public final JsonObject texts;

    public TemplateResources(PanelConfigParser parser) {
        super(parser.query, parser.colorConverter, parser.geometryConverter, parser.textStyleConverter,
                parser.imageUrlConverter, parser.typefaceConverter);
        texts = parser.query.root;
    }
}
