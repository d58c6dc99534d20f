package unnamed;

import android.view.animation.Interpolator;

/**
 * Eases in and out: slow at both ends, fastest halfway.
 */
public class EaseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) ((1.0 - Math.cos(Math.PI * input)) / 2.0);
    }
}
