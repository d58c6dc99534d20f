package unnamed;

/**
 * The attribute arrays of the library-style views here, as the libraries declare them.
 */
public class Styleable {

    /**
     * android:foreground, android:foregroundGravity, foregroundInsidePadding (material's own
     * foreground layout's attributes).
     */
    public static final int[] ForegroundFrameLayout = com.google.android.material.R.styleable.ForegroundLinearLayout;
}
