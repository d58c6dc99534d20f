package unnamed;

/**
 * Told when a value of the given class could not be handled.
 */
public interface ErrorListener {

    void onError(Object value, Class valueClass);
}
