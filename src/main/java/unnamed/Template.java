package unnamed;

/**
 * A content template of the settings, found by id.
 */
public class Template {
}
