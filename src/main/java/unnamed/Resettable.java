/*
 * Contract for objects that expose a label and can be reset.
 */
package unnamed;

public interface Resettable {
    String getLabel();

    void reset();
}
