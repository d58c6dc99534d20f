package unnamed;

/**
 * Accepts or rejects a value.
 */
public interface Predicate<T> {

    boolean apply(T input);
}
