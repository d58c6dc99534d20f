package unnamed;

/**
 * A usage that the text search can be narrowed to, as the filter list shows it.
 */
public class SearchFilter {

    public final String usage;

    public SearchFilter(String usage) {
        this.usage = usage;
    }
}
