package unnamed;

/**
 * A chain of nodes linked through next and previous: its last node and its length.
 */
public class NodeList {

    public Node tail;
    public int size;
}
