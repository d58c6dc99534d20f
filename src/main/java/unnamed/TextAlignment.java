package unnamed;

/**
 * Horizontal text alignment, named in a text style by its lower-case name.
 */
public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
