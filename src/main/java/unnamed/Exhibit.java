package unnamed;

/**
 * An exhibition of the home list.
 */
public class Exhibit {

    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String colorCode;

    public Exhibit(ExhibitBuilder builder) {
        this.title = builder.title;
        this.subtitle = builder.subject;
        this.imageUrl = builder.image;
        this.colorCode = builder.mainColor;
    }

    public static class ExhibitBuilder {
        public String title;
        public String subject;
        public String image;
        public String mainColor;
    }
}
