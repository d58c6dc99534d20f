package unnamed;

/**
 * Marks who may build a node.
 */
public final class ConstructorTag {
}
