package unnamed;

/**
 * Where preferences are kept.
 */
public interface PrefsSource {
}
