/*
 * Generic supplier of a value of type T through a no-argument get.
 */
package unnamed;

public interface ValueProvider<T> {

    T get();
}
