/*
 * Holds one exhibition as final fields copied from a mutable ExhibitBuilder, which callers fill
 * first and then pass to the constructor.
 */
package unnamed;

import java.util.List;

/**
 * An exhibition of the home list.
 */
public class Exhibit {

    public final ExhibitionStatus status;
    public final String title;
    public final String subtitle;
    public final String date;
    public final String imageUrl;
    public final float[] imageFocus;
    public final String colorCode;
    public final List<Guide> guides;
    public final List<LabeledItem> tours;

    public Exhibit(ExhibitBuilder builder) {
        this.status = builder.status;
        this.title = builder.title;
        // Three builder fields are renamed here: subject becomes subtitle, image becomes imageUrl
        // and mainColor becomes colorCode.
        this.subtitle = builder.subject;
        this.date = builder.date;
        this.imageUrl = builder.image;
        this.imageFocus = builder.imageFocus;
        this.colorCode = builder.mainColor;
        // The lists and the float array are assigned by reference, so later changes to the
        // builder's lists show through here.
        this.guides = builder.guides;
        this.tours = builder.tours;
    }

    public static class ExhibitBuilder {
        public ExhibitionStatus status;
        public String title;
        public String subject;
        public String date;
        public String image;
        public float[] imageFocus;
        public String mainColor;
        public List<Guide> guides;
        public List<LabeledItem> tours;
    }
}
