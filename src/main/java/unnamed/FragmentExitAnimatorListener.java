/*
 * When an exit animation ends, finishes the container's pending transition for view, detaches
 * itself from the animator, and hides the fragment's view if the fragment is flagged hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FragmentExitAnimatorListener
    extends AnimatorListenerAdapter {
  public final ViewGroup container;

  public final android.view.View view;

  public final androidx.fragment.app.Fragment fragment;

  public FragmentExitAnimatorListener(bb fragmentManager, android.view.ViewGroup container, android.view.View view, androidx.fragment.app.Fragment fragment) {
    super();
    this.container = container;
    this.view = view;
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(android.animation.Animator animation) {
    container.endViewTransition(view);
    // Detaching here stops a reused animator from calling this listener again.
    animation.removeListener(this);
    if ((fragment.mView != null) && (fragment.mHidden)) {
      fragment.mView.setVisibility(View.GONE);
    }
  }
}
