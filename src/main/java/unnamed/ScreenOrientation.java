package unnamed;

/**
 * The screen's orientation.
 */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
