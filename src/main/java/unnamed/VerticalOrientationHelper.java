/*
 * Computes positions, sizes and padding along the vertical axis for OrientationHelper. Start and
 * end positions apply the child's top or bottom margin, and the two measurements add both margins
 * of their axis. The transformed bounds are read from the shared rect c after
 * getTransformedBoundingBox fills it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A helper class that can calculate orientation dependent layout properties for a vertical layout.
 */
public final class VerticalOrientationHelper extends OrientationHelper {

	public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
		super(layoutManager, null);
	}

	@Override
	public void offsetChildren(int amount) {
		a.c0(amount);
	}

	@Override
	public int getEndAfterPadding() {
		// The end minus the end padding. For example, a.q of 1000 with 16 from N gives 984.
		return a.q - a.N();
	}

	@Override
	public int getEndPadding() {
		return a.N();
	}

	@Override
	public int getStartAfterPadding() {
		return a.Q();
	}

	@Override
	public int getDecoratedMeasurement(View view) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
				.getLayoutParams();
		// The value from a.E is widened by both vertical margins. For example, 100 with margins of
		// 8 and 4 gives 112.
		return a.E(view) + params.topMargin
				+ params.bottomMargin;
	}

	@Override
	public int getDecoratedMeasurementInOther(View view) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
				.getLayoutParams();
		// Same as the vertical measurement but across the width: the value from a.F plus the left
		// and right margins.
		return a.F(view) + params.leftMargin
				+ params.rightMargin;
	}

	@Override
	public int getDecoratedEnd(View view) {
		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
				.getLayoutParams();
		// Adding the bottom margin puts the end past the margin. For example, 150 with a margin of
		// 4 gives 154.
		return a.B(view) + params.bottomMargin;
	}

	@Override
	public int getDecoratedStart(View view) {
		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
				.getLayoutParams();
		// Subtracting the top margin puts the start before the margin. For example, 50 with a
		// margin of 8 gives 42.
		return a.H(view) - params.topMargin;
	}

	@Override
	public int getTransformedEndWithDecoration(View view) {
		// The rect c is refilled on every call, so the bottom is read straight away, before
		// another call overwrites it.
		a.getTransformedBoundingBox(view, true, c);
		return c.bottom;
	}

	@Override
	public int getTransformedStartWithDecoration(View view) {
		a.getTransformedBoundingBox(view, true, c);
		return c.top;
	}

	@Override
	public int getEnd() {
		return a.q;
	}

	@Override
	public int getModeInOther() {
		return a.o;
	}

	@Override
	public int getTotalSpace() {
		// The space left between both paddings. For example, a.q of 1000 with 24 from Q and 16
		// from N gives 960.
		return a.q - a.Q()
				- a.N();
	}

	@Override
	public int getMode() {
		return a.n;
	}
}
