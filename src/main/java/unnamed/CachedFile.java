/*
 * Built once from a Builder whose public fields are copied in; CachedFileQuery and
 * CachedFileInsert return rows of this type.
 */
package unnamed;

/**
 * One stored collection: id is its _id row id.
 */
public class CachedFile {

    public final String id;
    public final String key;
    public final String path;
    public final String name;

    public CachedFile(Builder builder) {
        this.id = builder.id;
        this.key = builder.key;
        this.path = builder.path;
        this.name = builder.name;
    }

    public static class Builder {
        public String id;
        public String key;
        public String path;
        public String name;
    }
}
