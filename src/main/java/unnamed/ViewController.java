package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Holds the action mode view and the animation that fades it.
 */
public class ViewController {
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
}
