package unnamed;

/**
 * The part a piece of styled text plays on a screen.
 */
public enum TextRole {
    TITLE, SUBTITLE
}
