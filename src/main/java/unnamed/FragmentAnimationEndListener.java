package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * Moves a fragment to the state it should reach once its animation has ended.
 */
public class FragmentAnimationEndListener implements Animation.AnimationListener {

	public final FragmentStateController fragmentManager;
	public final ViewGroup container;
	public final Fragment fragment;

	public FragmentAnimationEndListener(FragmentStateController fragmentManager, ViewGroup
			container, Fragment fragment) {
		this.fragmentManager = fragmentManager;
		this.container = container;
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Finish the state change on the UI thread, only if the fragment is still animating away
		container.post(new Runnable() {
			@Override
			public void run() {
				// The marker is cleared before moving, so a second posted run for the same
				// fragment finds null and skips the move.
				if (fragment.getAnimatingAway() != null) {
					fragment.setAnimatingAway(null);
					fragmentManager.moveToState(fragment, fragment
							.getStateAfterAnimating(), 0, 0, false);
				}
			}
		});
	}
}
