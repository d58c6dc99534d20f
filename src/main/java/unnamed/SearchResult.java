package unnamed;

/**
 * A search result, with where the search found it (text, number, QR code, image).
 */
public class SearchResult {

    public final String origin;

    public SearchResult(String origin) {
        this.origin = origin;
    }
}
