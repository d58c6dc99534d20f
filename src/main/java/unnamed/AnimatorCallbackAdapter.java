package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Extension of {@link AnimatorListenerAdapter} to forward callback
 * events to the given {@link AnimationHandler}.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationHandler owner;

    public AnimatorCallbackAdapter(AnimationHandler owner) {
        this.owner = owner;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so owner.onEnd() runs for cancelled
     * animations too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        owner.onEnd();
    }

    /**
     * Cancel and repeat are not forwarded; they keep the adapter's empty defaults.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        owner.onStart();
    }
}
