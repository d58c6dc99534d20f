package unnamed;

/**
 * The weights of the app's text views, in the order of their layout attribute's values.
 */
public enum TextVariant {
    REGULAR("sans-serif"), LIGHT("sans-serif-light"), MEDIUM("sans-serif-medium");

    public final String fontFamily;

    TextVariant(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * An unknown value gives REGULAR.
     */
    public static TextVariant of(int value) {
        return value >= 0 && value < values().length ? values()[value] : REGULAR;
    }
}
