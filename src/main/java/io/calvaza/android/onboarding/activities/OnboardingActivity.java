/*
 * Shows a queue of highlight steps ("acts") one at a time over the screen and finishes itself once
 * the queue is empty. Acts come from the launching intent's serialized ActData and, while the
 * activity is resumed, from a local broadcast that appends to the same pendingActs list.
 * showNextAct drives everything. It is called when the enter animation ends (or right away before
 * API 21), on back press and on view dismissal. Each call removes the head of the queue, skips
 * acts whose key the store already holds, and animates the view's focus rectangle and fade toward
 * the new target.
 */
package io.calvaza.android.onboarding.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActData;
import unnamed.ActItem;
import unnamed.AppEnvironment;
import unnamed.BaseActivity;
import unnamed.EaseInterpolator;
import unnamed.LocalBroadcasts;
import unnamed.OnboardingAnimationListener;
import unnamed.OnboardingDefaults;
import unnamed.OnboardingStore;
import unnamed.OnboardingUpdateListener;
import unnamed.OnboardingView;
import unnamed.PrefsOnboardingStore;

/**
 * Activity to handle onboarding actions, one by one, until all are handled,
 * then it will automatically finish.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingView.OnboardingListener {

	/**
	 * Acts are always removed from the head, so the queue is first-in first-out.
	 */
	public static final int INITIAL_INDEX = 0;

	/**
	 * Both onCreate and the receiver append to this list and showNextAct removes from it; when it
	 * is empty the next showNextAct finishes the activity.
	 */
	public final List<ActItem> pendingActs = new ArrayList<>();
	public final OnboardingStore store = OnboardingDefaults.STORE;

	/**
	 * Acts broadcast while onboarding is on screen are queued behind the remaining ones rather
	 * than shown at once.
	 */
	public BroadcastReceiver actReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final ActData actData = readAct(intent);
			pendingActs.addAll(actData.acts);
		}
	};

	public OnboardingView onboardingView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ActData actData = readAct(getIntent());
		pendingActs.addAll(actData.acts);

		// The view's colors come only from the launching intent; later broadcasts add acts but
		// cannot change them.
		onboardingView = new OnboardingView(this, actData.backgroundColor, actData.statusBarColor, actData.accentColor);
		onboardingView.setListener(this);
		setContentView(onboardingView);

		if (Build.VERSION.SDK_INT < 21) {
			// No enter animation callback before Lollipop, show right away
			showNextAct();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered only between onResume and onPause, so acts broadcast while
		// paused are not queued.
		LocalBroadcasts.getInstance(this).registerReceiver(actReceiver, new IntentFilter("io.calvaza.android.onboarding.action.INCOMING_ACT"));
	}

	@Override
	public void onPause() {
		LocalBroadcasts.getInstance(this).unregisterReceiver(actReceiver);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		showNextAct();
	}

	@Override
	public void onDismiss() {
		showNextAct();
	}

	@Override
	public void onEnterAnimationComplete() {
		if (Build.VERSION.SDK_INT >= 21) {
			final ActData actData = readAct(getIntent());

			getWindow().setStatusBarColor(actData.statusBarColor);

			showNextAct();
		}
	}

	/**
	 * When the extra is absent, an ActData from an empty builder is returned instead, so callers
	 * never get null and its acts are what gets queued.
	 */
	public final ActData readAct(Intent intent) {
		ActData actData = (ActData) intent.getSerializableExtra("io.calvaza.android.onboarding.extras.ACT");
		if (actData == null) {
			actData = new ActData(new ActData.Builder());
		}

		return actData;
	}

	public final void showNextAct() {
		if (pendingActs.isEmpty()) {
			finish();
			return;
		}

		final ActItem actItem = pendingActs.remove(INITIAL_INDEX);

		// Handle persisted acts
		if (actItem.key != null && ((PrefsOnboardingStore) store).wasShown(actItem.key)) {
			// Act was already shown in the past: go on to the next one
			showNextAct();
			return;
		}

		// Show act
		final OnboardingView view = onboardingView;

		// Enlarge the target so that it is fully covered by the highlighted area
		int width = (int) (Math.sqrt(2.0) * actItem.width);
		// Each side is scaled by sqrt(2) and truncated, e.g. a 100 x 40 target becomes 141 x 56.
		int height = (int) (Math.sqrt(2.0) * actItem.height);
		final int max = Math.max(width, height);
		// Targets whose larger scaled side fits in half the view width become squares: on a
		// 1080-pixel view 141 <= 540, so 141 x 56 becomes 141 x 141.
		if (max <= view.getMeasuredWidth() / 2) {
			width = max;
			height = width;
		}

		// Centers the enlarged box on the original; for the example, left moves back by (141 -
		// 100) / 2 = 20.
		final int left = actItem.left - (width - actItem.width) / 2;
		// The platform status_bar_height dimension is looked up by name; an id of 0 means it was
		// not found and no offset is applied.
		final int statusBarHeightId = AppEnvironment.getAppResources().getIdentifier("status_bar_height", "dimen", "android");
		final int statusBarHeight = statusBarHeightId > 0 ? AppEnvironment.getAppResources().getDimensionPixelSize(statusBarHeightId) : 0;
		// Subtracts the status bar height and centers vertically as for left: (141 - 40) / 2 = 50
		// pixels higher.
		final int top = actItem.top - statusBarHeight - (height - actItem.height) / 2;
		final RectF target = new RectF(left, top, left + width, top + height);

		if (view.focusRect.isEmpty()) {
			// First act: start from an area far larger than the screen around the target
			final int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
			final int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
			// An empty focus rectangle means nothing has been highlighted yet; padding the target
			// by a full screen on every side makes the first animation close in from outside the
			// screen.
			view.focusRect.set(target.left - widthPixels, target.top - heightPixels, target.right + widthPixels, target.bottom + heightPixels);
		}

		// A copy fixes the starting rectangle independently of later changes to focusRect.
		final RectF start = new RectF();
		start.set(view.focusRect);

		// The previous focus animation is cancelled before being replaced, so only one runs; the
		// new one starts from wherever focusRect was left.
		view.focusAnimator.cancel();
		view.focusAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		view.focusAnimator.addUpdateListener(new OnboardingUpdateListener(view, target, start));
		view.focusAnimator.setInterpolator(new EaseInterpolator());
		view.focusAnimator.start();

		final Animator fadeOut = view.createFadeAnimator(0.0F);
		final Animator fadeIn = view.createFadeAnimator(1.0F);
		// The listener receives the fade-out's events together with this act's target and item;
		// since the set plays sequentially, the fade-in starts only after the fade-out ends.
		fadeOut.addListener(new OnboardingAnimationListener(view, target, actItem));
		view.fadeAnimator.cancel();
		view.fadeAnimator = new AnimatorSet();
		view.fadeAnimator.playSequentially(fadeOut, fadeIn);
		view.fadeAnimator.setInterpolator(new EaseInterpolator());
		view.fadeAnimator.start();

		// Persist act
		((PrefsOnboardingStore) store).preferences.edit().putBoolean("system-onboarding-scene-" + actItem.key, true).apply();
	}

}
