package unnamed;

import android.animation.ValueAnimator;

import io.calvaza.app.views.ProgressIndicatorView;

/**
 * Drives the indeterminate arc of a progress indicator: over one animation cycle the arc turns
 * once round the circle while it grows to 270° and shrinks back to 20°.
 */
public class IndeterminateAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final ProgressIndicatorView view;

    public IndeterminateAnimationListener(ProgressIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        view.startAngle = 360 * fraction - 90;
        view.sweepAngle = 20 + 250 * (1 - Math.abs(2 * fraction - 1));
        view.invalidate();
    }
}
