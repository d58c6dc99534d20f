/*
 * Holds one contribution row as plain final fields, copied from a Builder. Builder fields left
 * unset become null, or 0 for timestamp.
 */
package unnamed;

/**
 * One stored contribution: a file that a visitor added to a collection.
 */
public class ContributionEntry {

    public final String id;
    public final String uri;
    public final String mimeType;
    public final String note;
    public final String name;
    public final long timestamp;

    /**
     * Values are copied at construction, so changing or reusing the builder afterwards leaves this
     * entry as it was.
     */
    public ContributionEntry(Builder builder) {
        this.id = builder.id;
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
        this.note = builder.note;
        this.name = builder.name;
        this.timestamp = builder.timestamp;
    }

    public static class Builder {
        public String id;
        public String uri;
        public String mimeType;
        public String note;
        public String name;
        public long timestamp;
    }
}
