package unnamed;

/**
 * One object of a collection on the server: name is the node id it was sent with, id its remote id.
 */
public class PendingItem {

    public String id;
    public String name;
    public Long limit;
}
