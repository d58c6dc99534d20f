package unnamed;

/**
 * What a relation makes of the related node.
 */
public enum RelationType {
    IS_AUTHOR_OF,
    IS_AUTHORED_BY,
    IS_RELATED,
    IS_CHILD,
    IS_EXTRACT_OF
}
