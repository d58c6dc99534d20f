package unnamed;

import io.calvaza.app.R;

/**
 * MapWrapperView's attributes, by index: 0 the controls' hide animator, 1 their show animator,
 * 2 the wrapper's layout.
 */
public class MapWrapperAttrs {

    public static final int[] ATTRS = {R.attr.mapInitAnimator, R.attr.mapRevealAnimator, R.attr.mapWrapperLayout};
}
