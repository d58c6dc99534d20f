package unnamed;

/**
 * Attribute arrays of appcompat's widgets.
 */
public class Styleables {

    /**
     * android:button, buttonCompat, buttonTint, buttonTintMode.
     */
    public static final int[] COMPOUND_BUTTON = androidx.appcompat.R.styleable.CompoundButton;
}
