package unnamed;

/**
 * A piece of a buffer, linked to its neighbours; pos and limit bound its readable bytes.
 */
public final class Segment {

    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;
    public Segment prev;
}
