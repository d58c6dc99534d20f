/*
 * Holds a shape element's four float edges as public mutable fields.
 */
package unnamed;

public class FloatRect extends ShapeElement implements Cloneable {
    public float top;
    public float left;
    public float bottom;
    public float right;
}
