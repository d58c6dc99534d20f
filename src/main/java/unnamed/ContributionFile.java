package unnamed;

/**
 * A file to add to a collection (InsertItemCallable): its local path, its key and its name.
 */
public class ContributionFile {

    public final String path;
    public final String key;
    public final String name;

    public ContributionFile(Builder builder) {
        this.path = builder.path;
        this.key = builder.key;
        this.name = builder.name;
    }

    public static class Builder {
        public String path;
        public String key;
        public String name;
    }
}
