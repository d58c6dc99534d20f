/*
 * Holds one text entry of a settings list as final fields copied from a Builder. The builder's
 * public fields are set one by one, and then the builder is passed to the constructor.
 */
package unnamed;

/**
 * One text entry of a settings list (see PanelConfigParser.getTexts).
 */
public class MenuEntry {

    public final String imageUrl;
    public final String content;
    public final TextStyle style;
    public final String url;
    public final boolean includeSeparator;
    public final Integer backgroundColor;

    /**
     * Unless the builder set them, includeSeparator is false and the other fields are null; this
     * includes the Integer backgroundColor.
     */
    public MenuEntry(Builder builder, Object unused) {
        this.imageUrl = builder.imageUrl;
        this.content = builder.content;
        this.style = builder.style;
        this.url = builder.url;
        this.includeSeparator = builder.includeSeparator;
        this.backgroundColor = builder.backgroundColor;
    }

    public static class Builder {

        public String imageUrl;
        public String content;
        public TextStyle style;
        public String url;
        public boolean includeSeparator;
        public Integer backgroundColor;
    }
}
