package unnamed;

/**
 * An entry of a link row or tile menu: its title, icon and the link it opens.
 */
public class LinkMenuItem implements LinkTarget {

    public final String title;
    public final String iconUrl;
    public final String target;

    public LinkMenuItem(MenuItemBuilder builder) {
        this.title = builder.title;
        this.iconUrl = builder.imageUrl;
        this.target = builder.link;
    }

    public static class MenuItemBuilder {
        public String title;
        public String imageUrl;
        public String link;
    }

    // The link group tags each entry's view with its link (tours/tickets).
    @Override
    public String getLink() {
        return target;
    }
}
