/*
 * Gathers the content database, four converters and the tag store for reading tagged records. The
 * constructor takes the concrete converter classes and keeps them under their generic Converter
 * types.
 */
package unnamed;

import android.database.Cursor;

import org.json.JSONObject;

/**
 * The content's tagged records, read through the shared content database.
 */
public class TagRepository {

    /**
     * This is the shared content database that the records are read through.
     */
    public final Database database;
    public final Converter<String, JSONObject> jsonConverter;
    public final Converter<Cursor, Person> personConverter;
    public final Converter<Cursor, Duration> durationConverter;
    public final Converter<Cursor, Book> bookConverter;
    public final TagStore tagStore;

    @SuppressWarnings("unchecked")
    public TagRepository(Database database, JsonConverter jsonConverter, PersonCursorConverter personConverter,
                         DurationConverter durationConverter, BookCursorConverter bookConverter, TagStore tagStore) {
        this.database = database;
        this.jsonConverter = jsonConverter;
        this.personConverter = personConverter;
        this.durationConverter = durationConverter;
        this.bookConverter = bookConverter;
        this.tagStore = tagStore;
    }
}
