/*
 * Circular progress ring that starts indeterminate. An endless 1.5-second animator, started on
 * attach and cancelled on detach, updates the view through IndeterminateAnimationListener.
 * setProgressWithAnimation switches to determinate mode and animates progressSweep toward the new
 * fraction. onDraw paints only the animated arc until progress is non-zero; after that it paints
 * the arc in a faint track colour with the progress arc over it. onMeasure fits a centred square
 * arc box inside the view.
 */
package io.calvaza.app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.IndeterminateAnimationListener;
import unnamed.PanelConfigParser;
import unnamed.ResourceCompat;
import unnamed.ThemeAttributes;

/**
 * This view is used as a circular progress indicator.
 * It allows to set a color for the progress.
 * There is an indeterminate mode and a determinate mode.
 */

public class ProgressIndicatorView extends View {

	/**
	 * Repeats forever once started in onAttachedToWindow.
	 */
	public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final int trackColor;
	public final int progressColor;
	public final RectF arcBounds = new RectF();
	public final int strokeWidth;

	public boolean indeterminate = true;
	public float startAngle = 0;
	public float sweepAngle = 0;
	public float progressSweep = 0;

	public ProgressIndicatorView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		// Index 0 holds the theme colour, 1 the stroke width and 2 a colour name resolved by the
		// panel config parser.
		final TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttributes.COLOR_ATTRS, 0, 0);
		strokeWidth = attributes.getDimensionPixelSize(1, CommonUtils.dpToPx(4));

		final String stringColor = attributes.getString(2);
		final Integer finalColor;
		if (stringColor != null) {
			finalColor = ((PanelConfigParser) AppContext.config).getColor(stringColor);
		} else {
			finalColor = null;
		}

		final int primaryColor = attributes.getColor(0, ResourceCompat.getColor(context, R.color.progress_indicator));
		attributes.recycle();

		// A named config colour wins over the theme colour. The theme colour defaults to
		// R.color.progress_indicator.
		progressColor = finalColor != null ? finalColor : primaryColor;
		// The track is the progress colour at 20% alpha.
		trackColor = AppContext.applyAlpha(0.2f, progressColor);

		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new IndeterminateAnimationListener(this));

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		animator.start();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		animator.cancel();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// While indeterminate, or until a non-zero sweep has been animated in, only the moving arc
		// is drawn.
		if (indeterminate || progressSweep == 0) {
			paint.setColor(progressColor);
			canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
		} else {
			paint.setColor(trackColor);
			canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
			paint.setColor(progressColor);
			// Progress starts at 90 degrees, the bottom of the circle, since Android angles run
			// clockwise from 3 o'clock. A progress of 0.5 gives a 180-degree sweep.
			canvas.drawArc(arcBounds, 90, progressSweep, false, paint);
		}
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Subtracting the stroke width keeps the stroke, which straddles the arc line, inside the
		// view. For example, a 100x80 view with a 4 px stroke and no padding gives min(96, 76) =
		// 76, and the box is offset to (12, 2).
		final int tempDiameter = Math.min(
				getMeasuredWidth() - strokeWidth - getPaddingLeft() - getPaddingRight(),
				getMeasuredHeight() - strokeWidth -getPaddingTop() - getPaddingBottom());
		arcBounds.set(0, 0, tempDiameter, tempDiameter);
		arcBounds.offsetTo(
				(getMeasuredWidth() - tempDiameter) / 2,
				(getMeasuredHeight() - tempDiameter) / 2);
	}

	public void setProgressWithAnimation(final float progress) {
		// No method here sets it back to true.
		indeterminate = false;
		// Clamped to 0..1, so 1.5 becomes a full 360 degrees and -0.2 becomes 0.
		final float normalizedProgress = Math.min(1, Math.max(0, progress));
		// Each call starts from the current sweep, so successive updates continue from where the
		// ring is. Each call creates its own 350 ms animator.
		final ValueAnimator animator = ValueAnimator.ofFloat(progressSweep, 360 * normalizedProgress).setDuration(350);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				progressSweep = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}
}
