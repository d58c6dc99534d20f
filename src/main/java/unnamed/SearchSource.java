package unnamed;

/**
 * How a search screen found a POI; origin is what the POI event tells the rules.
 */
public enum SearchSource {
    TEXT("text"), KEYBOARD("number"), QRCODE("qrcode"), EVVIVO("image");

    public final String origin;

    SearchSource(String origin) {
        this.origin = origin;
    }

    // For SearchCall: the search that a source's text goes to.
    public final SearchApi api = new SearchApi();
}
