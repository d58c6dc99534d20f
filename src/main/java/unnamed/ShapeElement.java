package unnamed;

/**
 * Base of the shapes.
 */
public class ShapeElement {
}
