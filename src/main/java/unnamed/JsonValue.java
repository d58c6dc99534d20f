package unnamed;

/**
 * A value that the JSON parser builds.
 */
public interface JsonValue {
}
