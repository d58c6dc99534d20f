package unnamed;

/**
 * Passed to the ObjectsContainer constructor, which does not read it.
 */
public class ObjectsContainerAccess {
}
