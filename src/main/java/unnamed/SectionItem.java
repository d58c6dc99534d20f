package unnamed;

/**
 * A titled section of a list.
 */
public class SectionItem {

    public final String label;
    public final String tag;

    public SectionItem(SectionItemBuilder builder) {
        this.label = builder.label;
        this.tag = builder.tag;
    }

    public static class SectionItemBuilder {
        public String label;
        public String tag;
    }
}
