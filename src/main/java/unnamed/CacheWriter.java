/*
 * Pairs a serializer with the SQL cache that it writes through.
 */
package unnamed;

public class CacheWriter {

    public final Serializer serializer;
    public final SqlCache sqlCache;

    public CacheWriter(Serializer serializer, SqlCache sqlCache) {
        this.serializer = serializer;
        this.sqlCache = sqlCache;
    }
}
