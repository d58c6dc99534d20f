package unnamed;

/**
 * Called back about a child connection.
 */
public interface ChildCallback {
}
