package unnamed;

/**
 * Appends nodes to a chain, one after the other.
 */
public interface Appender {

    Appender append(Node node);
}
