package unnamed;

/**
 * Options that a JSON serializer is built with.
 */
public class EscaperOptions {
}
