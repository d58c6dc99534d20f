package unnamed;

/**
 * Where preferences are kept.
 */
public interface PrefsSource {

    /**
     * The stored text, or defaultValue when none is stored.
     */
    String getString(String key, String defaultValue);
}
