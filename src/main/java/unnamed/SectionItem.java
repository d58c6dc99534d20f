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
        // h-home, for ExhibitActivity: the view that the section names, and whether its label stays.
        public int viewId;
        public boolean sticky;
    }
}
