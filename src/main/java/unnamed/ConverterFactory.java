package unnamed;

/**
 * Sets up the converters of a serialization library.
 */
public interface ConverterFactory {
}
