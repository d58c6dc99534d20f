package unnamed;

import io.calvaza.app.R;

/**
 * ExtendedVideoView's attribute: index 0, the layout of its controls.
 */
public final class StyleableAttrs {
    public static final int[] ATTRS = {R.attr.playerLayout};
}
