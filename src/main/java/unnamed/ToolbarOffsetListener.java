/*
 * Passes each animation frame's float value to the OffsetTarget as its new offset.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarOffsetListener implements ValueAnimator.AnimatorUpdateListener {

    public final OffsetTarget offsetTarget;

    public ToolbarOffsetListener(AppBarLayout toolbar, OffsetTarget target) {
        this.offsetTarget = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat; other
        // types fail this cast.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        offsetTarget.setOffset(animatedValue);
    }
}
