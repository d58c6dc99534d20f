/*
 * Holds a book's descriptive texts, copied once from a mutable Builder into final fields, so a
 * built Book does not change.
 */
package unnamed;

public class Book {

    public final String title;
    public final String pitch;
    public final String date;
    public final String genre;
    public final String collection;
    public final String description;
    public final String theme;
    public final String isbn;
    public final String website;

    public Book(Builder builder) {
        this.title = builder.title;
        this.pitch = builder.pitch;
        this.date = builder.date;
        this.genre = builder.genre;
        this.collection = builder.collection;
        this.description = builder.description;
        this.theme = builder.theme;
        this.isbn = builder.isbn;
        this.website = builder.website;
    }

    /**
     * Fields start null and are set one by one; the constructor copies them as they stand then, so
     * later builder changes miss existing Books.
     */
    public static class Builder {
        public String title;
        public String pitch;
        public String date;
        public String genre;
        public String collection;
        public String description;
        public String theme;
        public String isbn;
        public String website;
    }
}
