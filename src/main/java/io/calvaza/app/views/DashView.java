/*
 * Draws a black dashed horizontal line across the vertical middle of the view. onMeasure rebuilds
 * the path from the measured size, and onDraw strokes it with the paint set up in the constructor.
 */
package io.calvaza.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CommonUtils;

/**
 * This view is a horizontal line with a dashed pattern.
 */

public class DashView extends View {

	public final Paint paint = new Paint();
	public final Path path = new Path();

	public DashView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		paint.setColor(0xFF000000);
		paint.setStyle(Paint.Style.STROKE);
		// Dashes 3 dp long with 2 dp gaps, and no phase offset.
		paint.setPathEffect(new DashPathEffect(new float[]{CommonUtils.dpToPx(3), CommonUtils.dpToPx(2)}, 0));
		// The stroke is 3 dp thick, so the view needs at least that height to show the line whole.
		paint.setStrokeWidth(CommonUtils.dpToPx(3));
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		path.reset();
		// Integer division: a 7 px tall view puts the line at y = 3.
		path.moveTo(0, getMeasuredHeight() / 2);
		path.lineTo(getMeasuredWidth(), getMeasuredHeight() / 2);
	}
}
