/*
 * Animator update callback that moves the onboarding view's focus oval between two rectangles: on
 * each frame it reads the animator's float, writes the blended rectangle into the view's
 * focusRect, then asks for a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;

/**
 * Moves the onboarding view's highlighted area from start to target as its animator runs.
 */
public class OnboardingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final OnboardingView view;
    public final RectF target;
    public final RectF start;

    public OnboardingUpdateListener(OnboardingView view, RectF target, RectF start) {
        this.view = view;
        this.target = target;
        this.start = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does, or this cast throws; each edge
        // is start + (target - start) * f, so with start.left 0, target.left 100 and f 0.25, left
        // becomes 25.
        final float f = (Float) animation.getAnimatedValue();
        view.focusRect.set(start.left + (target.left - start.left) * f,
                start.top + (target.top - start.top) * f,
                start.right + (target.right - start.right) * f,
                start.bottom + (target.bottom - start.bottom) * f);
        // Without this the moved focusRect would show only at some later, unrelated redraw.
        view.invalidate();
    }
}
