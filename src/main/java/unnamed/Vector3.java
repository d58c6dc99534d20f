/*
 * Immutable three-component double value built from a mutable Builder; the constructor copies the
 * builder's fields, so later builder changes do not affect the vector, and unset fields are 0.0.
 */
package unnamed;

public class Vector3
{
    public final double valueX;
    public final double valueY;
    public final double valueZ;

    public Vector3(Builder builder)
    {
        this.valueX = builder.valueX;
        this.valueY = builder.valueY;
        this.valueZ = builder.valueZ;
    }

    public static class Builder
    {
        public double valueX;
        public double valueY;
        public double valueZ;
    }
}
