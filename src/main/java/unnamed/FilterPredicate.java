package unnamed;

/**
 * A filter of a JSON path, checked against a context.
 */
public interface FilterPredicate {

    boolean matches(Context context);

    /**
     * What a filter is checked against.
     */
    interface Context {
    }
}
