package unnamed;

/**
 * A reference to a compiled JSON path.
 */
public interface PathReference {
}
