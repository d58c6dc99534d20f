package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Sizes target from the anchor's width before drawing, then removes itself and hands over to the
 * delegate.
 */
public final class PreDrawResizer implements ViewTreeObserver.OnPreDrawListener {
    public final View target;
    public final View anchor;
    public final float aspectRatio;
    public final ViewTreeObserver.OnPreDrawListener delegate;

    public PreDrawResizer(View target, View anchor, float aspectRatio, ViewTreeObserver.OnPreDrawListener v) {
        this.target = target;
        this.anchor = anchor;
        this.aspectRatio = aspectRatio;
        this.delegate = v;
    }

    /**
     * Called when the view tree is about to be drawn.
     * At this point, all views in the tree have been measured and given a frame.
     * Clients can use this to adjust their scroll bounds or even to request a new
     * layout before drawing occurs.
     *
     * @return Return true to proceed with the current drawing pass, or false to
     * cancel.
     *
     * @see View#onMeasure(int, int)
     * @see View#onLayout(boolean, int, int, int, int)
     * @see View#onDraw(android.graphics.Canvas)
     */
    @Override
    public boolean onPreDraw() {
        // While target has no height, it is set to the anchor width times aspectRatio and this
        // pass is cancelled. For example, 1080 at 0.5625 gives 607.
        if (target != null && target.getHeight() == 0) {
            target.getLayoutParams().height = (int) (anchor.getWidth() * aspectRatio);
            target.requestLayout();
            return false;
        } else {
            // A null target skips resizing entirely.
            anchor.getViewTreeObserver().removeOnPreDrawListener(this);

            // Without a delegate the draw proceeds.
            return delegate == null || delegate.onPreDraw();
        }
    }
}
