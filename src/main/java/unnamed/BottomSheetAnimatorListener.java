/*
 * Passes each animated float from a ValueAnimator to the OffsetTarget held by a
 * BottomSheetBehavior, so the target follows the animation frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetAnimatorListener implements
        ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        // The target is read again on every frame, so a target set or cleared during the animation
        // takes effect on the next update. While field i is null, the frame is dropped.
        OffsetTarget offsetTarget = behavior.i;
        if (offsetTarget != null)
            offsetTarget.setOffset(value);
    }
}
