package unnamed;

/**
 * Turns one value into another.
 */
public interface Converter<F, T> {

    T convert(F from);
}
