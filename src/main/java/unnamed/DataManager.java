/*
 * Holds the content database and the converters that turn cursor rows and JSON text into records,
 * for reads through the ItemSource interface. Each collaborator is injected and kept in a final
 * field, and nothing is queried when the object is built.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The content's records, read through the shared content database.
 */
public class DataManager implements ItemSource {

    public final Database database;
    public final Converter<Cursor, List<String>> stringListConverter;
    public final IdGenerator idGenerator;
    /**
     * Filled with a TimestampProvider, the same type that DefaultVideoDataSource uses to read
     * ASSET rows into a list of asset references.
     */
    public final Converter<Cursor, List<AssetReference>> assetConverter;
    public final ChangeParser changeParser;
    public final ChangeWriter changeWriter;
    public final Converter<Cursor, Map<String, String>> rowConverter;
    public final Converter<Cursor, List<Node>> nodeConverter;
    public final Converter<String, JSONObject> jsonConverter;
    public final Converter<Cursor, Person> personConverter;
    public final Converter<Cursor, Duration> durationConverter;
    public final Converter<Cursor, Book> bookConverter;

    /**
     * Every statement here is a field assignment, so the suppressed unchecked warning can only
     * come from storing the concrete converter parameters in these generically typed fields.
     */
    @SuppressWarnings("unchecked")
    public DataManager(Database database, CursorToStringList stringListConverter, IdGenerator idGenerator,
                       TimestampProvider assetConverter, ChangeParser changeParser, ChangeWriter changeWriter,
                       MapRowConverter rowConverter, NodeCursorConverter nodeConverter, JsonConverter jsonConverter,
                       PersonCursorConverter personConverter, DurationConverter durationConverter,
                       BookCursorConverter bookConverter) {
        this.database = database;
        this.stringListConverter = stringListConverter;
        this.idGenerator = idGenerator;
        this.assetConverter = assetConverter;
        this.changeParser = changeParser;
        this.changeWriter = changeWriter;
        this.rowConverter = rowConverter;
        this.nodeConverter = nodeConverter;
        this.jsonConverter = jsonConverter;
        this.personConverter = personConverter;
        this.durationConverter = durationConverter;
        this.bookConverter = bookConverter;
    }
}
