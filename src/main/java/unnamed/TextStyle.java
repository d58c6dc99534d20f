package unnamed;

/**
 * How a text of the settings is shown, as read by TextStyleConverter ("bold center #FFFFFF").
 */
public class TextStyle {

    public final boolean bold;
    public final boolean italic;
    public final boolean uppercase;
    public final TextAlignment alignment;
    /**
     * Null when the style names no colour.
     */
    public final Integer color;
    public final String font;
    public final Float spacing;
    public final Float size;

    public TextStyle(TextStyleBuilder builder) {
        this.bold = builder.bold;
        this.italic = builder.italic;
        this.uppercase = builder.uppercase;
        this.alignment = builder.alignment;
        this.color = builder.color;
        this.font = builder.font;
        this.spacing = builder.spacing;
        this.size = builder.size;
    }

    public static class TextStyleBuilder {

        public boolean bold;
        public boolean italic;
        public boolean uppercase;
        public TextAlignment alignment;
        public Integer color;
        public String font;
        public Float spacing;
        public Float size;

        public TextStyle build() {
            return new TextStyle(this);
        }
    }
}
