package unnamed;

/**
 * The server that asset files are fetched from.
 */
public class SqlCache {

    public final String baseUrl;
    public final Serializer serializer;

    public SqlCache(String baseUrl, Serializer serializer) {
        this.baseUrl = baseUrl;
        this.serializer = serializer;
    }
}
