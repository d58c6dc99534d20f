package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

/**
 * The content's collections, read through the shared content database.
 */
public class CollectionStore implements CollectionRepository2 {

    public final Database database;
    public final Converter<Cursor, List<String>> stringListConverter;
    public final Validator validator;
    public final Converter<Cursor, List<Node>> nodeConverter;
    public final Converter<Cursor, Map<String, String>> rowConverter;
    public final Throttle throttle;
    public final Converter<Cursor, List<Long>> timestampConverter;

    @SuppressWarnings("unchecked")
    public CollectionStore(Database database, CursorToStringList stringListConverter, Validator validator,
                           NodeCursorConverter nodeConverter, MapRowConverter rowConverter, Throttle throttle,
                           Converter<Cursor, List<Long>> timestampConverter) {
        this.database = database;
        this.stringListConverter = stringListConverter;
        this.validator = validator;
        this.nodeConverter = nodeConverter;
        this.rowConverter = rowConverter;
        this.throttle = throttle;
        this.timestampConverter = timestampConverter;
    }
}
