package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose subclasses take only the events they need.
 */
public abstract class AnimatorAdapter extends AnimatorListenerAdapter {
}
