/*
 * Parses a text-style string by removing the keywords bold, italic, uppercase and the lowercase
 * alignment names, setting a builder flag for each one found. Whatever remains is treated as a
 * color. Empty input or an unknown color is logged and yields null.
 */
package unnamed;

public class TextStyleConverter implements Converter<String, TextStyle> {

    public final Converter<String, Integer> colorConverter;
    public final MessageLogger reporter;

    public TextStyleConverter(Converter<String, Integer> colorConverter, MessageLogger reporter) {
        this.colorConverter = colorConverter;
        this.reporter = reporter;
    }

    @Override
    public TextStyle convert(String input) {
        if (Strings.isEmpty(input)) {
            reporter.log("Not a valid text style: " + input);
            return null;
        }

        TextStyle.TextStyleBuilder builder = new TextStyle.TextStyleBuilder();
        String t = input;

        // Matching is case-sensitive and ignores word boundaries, so 'boldred' sets bold and
        // leaves 'red' for the color converter.
        if (t.contains("bold")) {
            builder.bold = true;
            t = t.replace("bold", "");
        }

        if (t.contains("italic")) {
            builder.italic = true;
            t = t.replace("italic", "");
        }

        if (t.contains("uppercase")) {
            builder.uppercase = true;
            t = t.replace("uppercase", "");
        }

        // If several alignment names appear, each is removed and the last one in TextAlignment
        // order wins.
        for (TextAlignment alignment : TextAlignment.values()) {
            String name = alignment.name().toLowerCase();
            if (t.contains(name)) {
                builder.alignment = alignment;
                t = t.replace(name, "");
            }
        }

        t = t.trim();

        if (Strings.isNotEmpty(t)) {
            Integer color = colorConverter.convert(t);
            if (color != null) {
                builder.color = color;
            } else {
                reporter.log("Not a valid text style color: " + t);
                return null;
            }
        }

        return builder.build();
    }
}
