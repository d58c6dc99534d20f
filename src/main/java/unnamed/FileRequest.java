package unnamed;

/**
 * A collection to create under a key (CachedFileInsert).
 */
public class FileRequest {

    public final String key;

    public FileRequest(FileRequestBuilder builder) {
        this.key = builder.key;
    }

    public static class FileRequestBuilder {
        public String key;
    }
}
