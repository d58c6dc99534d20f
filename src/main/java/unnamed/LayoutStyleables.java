package unnamed;

/**
 * Attribute sets that layout params read from XML.
 */
public final class LayoutStyleables {
    /** Index 0: android:layout_gravity. */
    public static final int[] gravityAttrs = {android.R.attr.layout_gravity};

    private LayoutStyleables() {
    }
}
