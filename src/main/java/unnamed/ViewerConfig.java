package unnamed;

/**
 * What a viewer screen shows: the content item that its intent names.
 */
public class ViewerConfig {

    public final String itemId;

    public ViewerConfig(Builder builder) {
        this.itemId = builder.itemId;
    }

    public static class Builder {

        public String itemId;
    }
}
