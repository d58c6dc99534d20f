/*
 * When behavior.B(child) allows it, offsets the child by its width through o9.o, makes it fully
 * transparent and returns true; otherwise returns false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissCallback implements CaptureCallback {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCapture(View child, CaptureState state) {
        if (behavior.B(child)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = child.getLayoutDirection() == 1;
            int swipeDirection = behavior.c;
            // behavior.c of 0 in RTL, or 1 in LTR, gives -width; for example, a width of 300 gives
            // -300, and any other combination gives 300.
            boolean startDragLeft = (swipeDirection == 0 && isRtl) ||
                    (swipeDirection == 1 && !isRtl);
            int childWidth = child.getWidth();
            int outOfBoundsX =
                    startDragLeft ? -childWidth : childWidth;

            o9.o(child, outOfBoundsX);
            child.setAlpha(0);
            return true;
        }
        return false;
    }
}
