/*
 * The kinds that a Node's type field can take.
 */
package unnamed;

public enum NodeType {
    NODE,
    TOUR,
    INVENTORY,
    ASSET,
    UNKNOWN
}
