package unnamed;

/**
 * Provides the schedulers that the repositories' streams are composed with.
 */
public interface TransformerProvider {
}
