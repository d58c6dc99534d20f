package unnamed;

/**
 * One of the visitor's notes: its contribution id, its text and its photo's URL (null without one).
 */
public class Note {

    public final String id;
    public final String text;
    public final String imageUrl;

    public Note(Builder builder) {
        this.id = builder.entryId;
        this.text = builder.name;
        this.imageUrl = builder.file;
    }

    public static class Builder {
        public String entryId;
        public String name;
        public String file;
    }
}
