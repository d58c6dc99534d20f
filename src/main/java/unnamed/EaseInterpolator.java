package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Eases in and out: slow at both ends, fastest halfway; the platform's accelerate-decelerate curve.
 */
public class EaseInterpolator extends AccelerateDecelerateInterpolator {
}
