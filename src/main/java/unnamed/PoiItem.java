package unnamed;

/**
 * A point of interest as the lists and the map show it.
 */
public class PoiItem {

    public final String id;
    public final String title;
    public final String description;

    public PoiItem(Builder builder) {
        this.id = builder.id;
        this.title = builder.title != null ? builder.title : builder.name;
        this.description = builder.description;
    }

    public static class Builder {
        public String id;
        public String name;
        public String title;
        public String description;
        public double latitude;
        public double longitude;

        public PoiItem build() {
            return new PoiItem(this);
        }
    }

    // For PoiNotificationViewHolder: the POI's image, null when it has none.
    public String imageUrl;
}
