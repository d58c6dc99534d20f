package unnamed;

/**
 * A titled section of a list.
 */
public class SectionItem {

    public final String label;
    public final String tag;
    // For the onboarding: the view the item points at (or its id) and the name it is kept under.
    public final android.view.View anchor;
    public final int infoIconViewRes;
    public final String sectionName;

    public SectionItem(SectionItemBuilder builder) {
        this.label = builder.label;
        this.tag = builder.tag;
        this.anchor = builder.anchor;
        this.infoIconViewRes = builder.infoIconViewRes;
        this.sectionName = builder.sectionName;
    }

    public static class SectionItemBuilder {
        public String label;
        public String tag;
        // For ExhibitActivity: whether its label stays.
        public boolean sticky;

        // For the screens' onboarding: the view an item points at and how it is placed.
        public android.view.View anchor;
        public int infoIconViewRes;
        public String sectionName;
        public boolean requiresTopOffset;

        // For the map's onboarding (PoiMapPreDrawListener): it marks its item highlighted.
        public boolean highlighted;
    }
}

