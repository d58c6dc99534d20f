package unnamed;

/**
 * The values of script expressions, such as POI_LIST_VISIBLE("12"), for the app's screens.
 */
public interface FeatureFlags {

    /**
     * The expression's value as text; null when it has none.
     */
    String evaluateString(String expression);

    /**
     * True only when the expression's value is the boolean true.
     */
    boolean evaluateBoolean(String expression);

    // For the POI screens' headers: a flag under the name they read it by.
    default boolean getBoolean(String key) {
        return evaluateBoolean(key);
    }
}
