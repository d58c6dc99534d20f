/*
 * Aligns RecyclerView children by their midpoints: distanceToCenter and findCenterView measure a
 * child's midpoint against a reference midpoint taken from a df helper. b turns that measure into
 * a two-slot offset array, and d returns the child nearest the reference. e picks a position from
 * the fling velocities, and c wraps b in a ye that scrolls by those offsets. Helpers come from
 * getHorizontalHelper and getVerticalHelper, which cache one each.
 */
package unnamed;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends jf {

	public df horizontalHelper;
	public df verticalHelper;

	public CenterSnapHelper() {
	}

	/**
	 * Slot 0 uses the vertical helper when layoutManager.e() is true, and slot 1 uses the
	 * horizontal helper when layoutManager.f() is true; a slot whose check is false stays 0.
	 */
	@Override
	public int[] b(RecyclerView.m layoutManager, View targetView) {

		int[] reference = new int[2];

		if (layoutManager.e()) {
			reference[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
		} else {
			reference[0] = 0;
		}

		if (layoutManager.f()) {
			reference[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
		} else {
			reference[1] = 0;
		}

		return reference;
	}

	/**
	 * Returns null unless layoutManager is a RecyclerView.v.b; otherwise a new ye is built on each
	 * call, and a must be non-null because its context is read here.
	 */
	@Override
	public ye c(RecyclerView.m layoutManager) {

		if (!(layoutManager instanceof RecyclerView.v.b)) {
			return null;
		}

		return new ye(a.getContext()) {

			@Override
			public void c(View view, RecyclerView.w state, RecyclerView.v.a action) {

				int[] snapDistances = CenterSnapHelper.this.b(CenterSnapHelper.this.a.getLayoutManager(), view);

				final int dx = snapDistances[0];
				final int dy = snapDistances[1];

				// Duration comes from the larger absolute offset, so dx -30 and dy 80 ask g for
				// 80; a time of 0 or less skips action.b.
				final int time = g(Math.max(Math.abs(dx), Math.abs(dy)));
				if (time > 0) {
					action.b(dx, dy, time, j);
				}
			}

			@Override
			public float f(DisplayMetrics displayMetrics) {

				return 100f / displayMetrics.densityDpi;
			}

			@Override
			public int h(int dx) {

				// cap the scrolling time at 100 milliseconds

				return Math.min(100, super.h(dx));
			}
		};
	}

	@Override
	public View d(RecyclerView.m layoutManager) {

		if (layoutManager.f()) {
			return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
		} else if (layoutManager.e()) {
			return findCenterView(layoutManager, getVerticalHelper(layoutManager));
		}

		return null;
	}

	@Override
	public int e(RecyclerView.m layoutManager, int velocityX, int velocityY) {

		final int itemCount = layoutManager.J();

		if (itemCount == 0) {
			return -1;
		}

		final View centerView;
		final df helper;

		if (layoutManager.f()) {
			helper = getHorizontalHelper(layoutManager);
		} else if (layoutManager.e()) {
			helper = getVerticalHelper(layoutManager);
		} else {
			helper = null;
		}

		if (helper == null) {
			return -1;
		}

		final int childCount = layoutManager.y();

		// The sentinels let the first qualifying child win: backwardDirection keeps the largest
		// distance that is at most 0, forwardDirection the smallest that is at least 0, and a
		// child at exactly 0 fills both.
		int distanceToCenterForward = Integer.MAX_VALUE;
		int distanceToCenterBackward = Integer.MIN_VALUE;

		View forwardDirection = null;
		View backwardDirection = null;

		for (int i = 0; i < childCount; i++) {

			final View child = layoutManager.x(i);
			if (child == null) {
				continue;
			}

			// where 0 is the center view

			final int distance = distanceToCenter(child, helper);

			if (distance <= 0 && distance > distanceToCenterBackward) {
				backwardDirection = child;
				distanceToCenterBackward = distance;
			}

			if (distance >= 0 && distance < distanceToCenterForward) {
				forwardDirection = child;
				distanceToCenterForward = distance;
			}
		}

		final boolean forward;

		// forward reads velocityX when layoutManager.e() is true and velocityY otherwise; a zero
		// velocity counts as backward.
		if (layoutManager.e()) {
			forward = velocityX > 0;
		} else {
			forward = velocityY > 0;
		}

		if (forward && forwardDirection != null) {
			// nearest child in the fling direction
			return layoutManager.R(forwardDirection);
		}

		if (!forward && backwardDirection != null) {
			// nearest child in the fling direction
			return layoutManager.R(backwardDirection);
		}

		// Reached only when the fling side has no candidate, so the child on the opposite side
		// becomes the base and is stepped one position.
		if (forward) {
			centerView = backwardDirection;
		} else {
			centerView = forwardDirection;
		}

		if (centerView == null) {
			return -1;
		}

		int centerPosition = layoutManager.R(centerView);

		// detect a reversed layout from the scroll vector towards the last item

		int firstItem = 0;

		int currentCount = layoutManager.J();

		if (layoutManager instanceof RecyclerView.v.b) {
			PointF vectorForEnd = ((RecyclerView.v.b) layoutManager).a(currentCount - 1);
			if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
				firstItem = 1;
			}
		}

		// step one position past the chosen view

		int directionOffset;

		// The offset is -1 when firstItem equals 1 on a forward fling or 0 on a backward one, and
		// +1 otherwise; a forward fling with firstItem 0 and base position 7 targets 8, which with
		// 8 items returns -1.
		if (firstItem == (forward ? 1 : 0)) {
			directionOffset = -1;
		} else {
			directionOffset = 1;
		}

		// keep the target inside the item range

		int targetPosition = centerPosition + directionOffset;

		if (targetPosition < 0 || targetPosition >= itemCount) {
			return -1;
		}

		return targetPosition;
	}

	/**
	 * Integer halving drops .5; helper.e 100 and helper.c 50 give 125, helper.k 0 and helper.l 400
	 * give 200, so the result is -75.
	 */
	public final int distanceToCenter(View snapView, df helper) {

		final int snapViewStart = helper.e(snapView);
		final int snapViewSize = helper.c(snapView);
		final int snapViewCenter = snapViewStart + snapViewSize / 2;

		final int containerCenter = helper.k() + helper.l() / 2;

		return snapViewCenter - containerCenter;
	}

	/**
	 * The strict < keeps the lowest index on ties, so distances -20 and 20 pick the first child;
	 * no children yields null.
	 */
	public final View findCenterView(RecyclerView.m layoutManager, df helper) {

		final int childCount = layoutManager.y();

		if (childCount == 0) {
			return null;
		}

		View closestView = null;
		int absoluteDistance = Integer.MAX_VALUE;

		final int containerCenter = helper.k() + helper.l() / 2;

		for (int i = 0; i < childCount; i++) {

			final View child = layoutManager.x(i);

			final int childStart = helper.e(child);
			final int childSize = helper.c(child);
			final int childCenter = childStart + childSize / 2;

			// absolute distance

			final int absoluteValue = Math.abs(childCenter - containerCenter);

			if (absoluteValue < absoluteDistance) {
				closestView = child;
				absoluteDistance = absoluteValue;
			}
		}

		return closestView;
	}

	/**
	 * The cached helper is reused only while its a field is this same layoutManager; otherwise a
	 * new bf built from layoutManager replaces the field.
	 */
	public final df getVerticalHelper(RecyclerView.m layoutManager) {

		if (verticalHelper == null || verticalHelper.a != layoutManager) {
			verticalHelper = new bf(layoutManager);
		}

		return verticalHelper;
	}

	public final df getHorizontalHelper(RecyclerView.m layoutManager) {

		if (horizontalHelper == null || horizontalHelper.a != layoutManager) {
			horizontalHelper = new cf(layoutManager);
		}

		return horizontalHelper;
	}
}
