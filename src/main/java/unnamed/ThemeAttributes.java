/*
 * Groups integer attribute ids into public static arrays. SHAPE_ATTRS, BORDER_ATTRS, RADIUS_ATTRS,
 * TINT_ATTRS, GRAVITY_ATTRS, ANIMATION_ATTRS, SPACING_ATTRS and VISIBILITY_ATTRS all hold the same
 * single id, and that id also appears in LAYOUT_ATTRS and TEXT_ATTRS. The arrays are public and
 * their elements can be reassigned, so every caller shares the same contents.
 */
package unnamed;

public final class ThemeAttributes {
    public static final int[] SHAPE_ATTRS = {2130903931};
    public static final int[] SIZE_ATTRS = {2130903932};
    public static final int[] PADDING_ATTRS = {2130903930, 2130903942};
    public static final int[] COLOR_ATTRS =
            {2130903222, 2130903779, 2130903933};
    public static final int[] ELEVATION_ATTRS = {2130903415};
    public static final int[] BORDER_ATTRS = {2130903931};
    public static final int[] RADIUS_ATTRS = {2130903931};
    public static final int[] STROKE_ATTRS = {2130903934};
    public static final int[] ICON_ATTRS = {2130903159};
    public static final int[] TINT_ATTRS = {2130903931};
    public static final int[] GRAVITY_ATTRS = {2130903931};
    public static final int[] ORIENTATION_ATTRS = {2130903943};
    public static final int[] ANIMATION_ATTRS = {2130903931};
    public static final int[] SPACING_ATTRS = {2130903931};
    /**
     * The ids in each multi-element array here are listed in ascending order, so an index into the
     * array selects the matching id.
     */
    public static final int[] LAYOUT_ATTRS = {
            2130903931,
            2130903936,
            2130903937,
            2130903939,
            2130903945,
            2130903946
    };
    public static final int[] VISIBILITY_ATTRS = {2130903931};
    public static final int[] TEXT_ATTRS = {
            2130903929,
            2130903931,
            2130903935,
            2130903938
    };
    public static final int[] STATE_ATTRS = {
            2130903940,
            2130903941
    };
}
