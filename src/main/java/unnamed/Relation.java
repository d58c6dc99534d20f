package unnamed;

/**
 * A relation between two nodes: its predicate, read from the other end when reversed.
 */
public class Relation {

    public String predicate;
    public boolean reversed;
}
