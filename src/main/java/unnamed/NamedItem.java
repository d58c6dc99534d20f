/*
 * Abstract base that holds a final name for its subclasses.
 */
package unnamed;

public abstract class NamedItem {

    public final String name;

    public NamedItem(String name, int ordinal) {
        this.name = name;
    }

}
