/*
 * Fade listener for the owner's action mode view. On start it makes the view visible, sends an
 * accessibility event and asks a View parent to apply insets. On end it restores full alpha, then
 * detaches from owner.fadeAnimator before clearing that field.
 */
package unnamed;

import android.view.View;

public class ViewAnimationListener extends ViewAnimatorListener {
	
	public final ViewController owner;
	
	public ViewAnimationListener(ViewController owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(View view) {
        this.owner.actionModeView.setAlpha(1.0F);
        this.owner.fadeAnimator.setListener(null);
        this.owner.fadeAnimator = null;
    }

    @Override
    public void onAnimationStart(View view) {
        this.owner.actionModeView.setVisibility(0);
        this.owner.actionModeView.sendAccessibilityEvent(32);
        if (this.owner.actionModeView.getParent() instanceof View) {
            ViewUtils.requestApplyInsets((View)this.owner.actionModeView.getParent());
        }

    }
	
}
