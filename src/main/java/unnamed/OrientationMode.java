/*
 * Three orientation choices; their ordinals follow declaration order, with PORTRAIT first.
 */
package unnamed;

public enum OrientationMode {

    PORTRAIT,

    LANDSCAPE,

    SENSOR

}
