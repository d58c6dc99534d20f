package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

/**
 * Once the previous hint has faded out, puts the new act's hint beside its target.
 */
public class OnboardingAnimationListener extends AnimatorListenerAdapter {

    public final OnboardingView view;
    public final RectF target;
    public final ActItem actItem;

    public OnboardingAnimationListener(OnboardingView view, RectF target, ActItem actItem) {
        this.view = view;
        this.target = target;
        this.actItem = actItem;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.text = actItem.text;
        view.textTarget.set(target);
        view.invalidate();
    }
}
