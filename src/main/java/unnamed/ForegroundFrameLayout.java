package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 Layout that supports {@link #setForeground(Drawable)} and the corresponding gravity values.
 */
public class ForegroundFrameLayout extends LinearLayoutCompat {

	public Drawable foreground;
	public final Rect selfBounds = new Rect();
	public final Rect overlayBounds = new Rect();
	public int foregroundGravity = Gravity.FILL; // The gravity to apply with the foreground drawable
	public boolean foregroundInPadding = true; // Whether the foreground bounds include the padding area
	/**
	 * Set by size or layout changes; draw() recomputes the foreground bounds only while this is
	 * true, then clears it.
	 */
	public boolean boundsChanged = false;

	public ForegroundFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		int[] attrsArray = Styleable.ForegroundFrameLayout;
		int[] textAppearanceIndices = new int[0];
		ThemeChecks.checkTheme(context, attrs, defStyleAttr, 0);
		ThemeChecks.checkAttributes(context, attrs, attrsArray, defStyleAttr, 0, textAppearanceIndices);
		// Gravity is read before the drawable so that setForeground already sees the styled
		// gravity.
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, 0);
		// index 1: foreground gravity
		this.foregroundGravity = styledAttributes.getInt(1, this.foregroundGravity);

		// index 0: foreground drawable
		Drawable d = styledAttributes.getDrawable(0);
		if (d != null) {
			this.setForeground(d);
		}

		// index 2: whether the foreground includes the padding
		this.foregroundInPadding = styledAttributes.getBoolean(2, true);
		// The TypedArray must be recycled, and only after the last attribute has been read.
		styledAttributes.recycle();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Forces the next draw to recompute the foreground bounds for the new size.
		this.boundsChanged = true;
	}

	@Override
	public void draw(Canvas canvas) {
		// Children are drawn first, so the foreground always ends up on top of them.
		super.draw(canvas);
		if (this.foreground != null) {
			final Drawable foreground = this.foreground;
			if (boundsChanged) {
				boundsChanged = false;
				final Rect selfBounds = this.selfBounds;
				final Rect overlayBounds = this.overlayBounds;

				// Size comes from the view's own edges, so the bounds are local and start at 0,0.
				final int w = this.getRight() - this.getLeft();
				final int h = this.getBottom() - this.getTop();

				// Apply the gravity to the foreground
				if (this.foregroundInPadding) {
					selfBounds.set(0, 0, w, h);
				} else {
					selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
				}

				// Places the drawable's intrinsic size inside selfBounds; e.g. CENTER with 40x40
				// in 100x100 gives 30,30,70,70, while FILL stretches it to selfBounds.
				Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
				foreground.setBounds(overlayBounds);
			}
			foreground.draw(canvas);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// OR keeps a pending flag from onSizeChanged when this layout pass reports no change.
		this.boundsChanged |= changed;
	}

	/**
	 * Supply a Drawable that is to be rendered on top of all of the child
	 * views in the frame layout.
	 *
	 * @param d The Drawable to be drawn on top of the children.
	 */
	@Override
	public void setForeground(Drawable d) {
		// Setting the same drawable again does nothing.
		if (this.foreground != d) {
			if (this.foreground != null) {
				// Detaches the old drawable so it no longer invalidates or schedules through this
				// view.
				this.foreground.setCallback(null);
				this.unscheduleDrawable(this.foreground);
			}

			this.foreground = d;
			this.boundsChanged = true;
			if (d != null) {
				// Without this a layout skips draw(), and the foreground would never be painted.
				this.setWillNotDraw(false);
				d.setCallback(this);
				if (d.isStateful()) {
					// Matches the drawable to the view's current pressed or focused state right
					// away.
					d.setState(this.getDrawableState());
				}
				if (this.foregroundGravity == Gravity.FILL) {
					Rect padding = new Rect();
					if (d.getPadding(padding)) {
					}
				}
			} else {
				this.setWillNotDraw(true);
			}
			this.requestLayout();
			this.invalidate();
		}
	}

	/**
	 * Returns the drawable used as the foreground of this layout. The
	 * foreground drawable, if non-null, is always drawn on top of the children.
	 *
	 * @return A Drawable or null if no foreground was set.
	 */
	@Override
	public Drawable getForeground() {
		return this.foreground;
	}

	/**
	 * Supply a value for the foreground gravity.
	 *
	 * @param gravity The new gravity, e.g. Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL
	 */
	@Override
	public void setForegroundGravity(int gravity) {
		if (this.foregroundGravity != gravity) {
			// A missing horizontal part defaults to START and a missing vertical part to TOP.
			if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				gravity |= Gravity.START;
			}

			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				gravity |= Gravity.TOP;
			}

			this.foregroundGravity = gravity;
			this.boundsChanged = true;
			this.invalidate();

			if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
				Rect padding = new Rect();
				if (this.foreground.getPadding(padding)) {
				}
			}

			this.requestLayout();
		}
	}

	/**
	 * Describes how the foreground is positioned.
	 *
	 * @return foreground gravity.
	 */
	@Override
	public int getForegroundGravity() {
		return this.foregroundGravity;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);

		if (this.foreground != null) {
			// Forwards the touch point so ripple-style foregrounds start where the user touched.
			this.foreground.setHotspot(x, y);
		}
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		if (this.foreground != null && this.foreground.isStateful()) {
			this.foreground.setState(this.getDrawableState());
		}
	}

	@Override
	public boolean verifyDrawable(Drawable who) {
		// Lets the foreground's invalidate and animation callbacks reach this view.
		return super.verifyDrawable(who) || (who == this.foreground);
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (this.foreground != null) {
			// Skips the foreground's state transition animations too.
			this.foreground.jumpToCurrentState();
		}
	}
}
