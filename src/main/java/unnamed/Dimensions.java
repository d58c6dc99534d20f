/*
 * Accepts a pixel height and two density floats and keeps none of them.
 */
package unnamed;

public class Dimensions {
    public Dimensions(
        int heightInPx,
        float densityDpi,
        float scaledDensity
    ) {
    }
}
