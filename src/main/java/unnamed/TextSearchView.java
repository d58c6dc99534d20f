package unnamed;

/**
 * The text search screen, whose result list its presenter fills.
 */
public interface TextSearchView {
}
