/*
 * Full-screen overlay view whose public fields other classes drive: update listeners change
 * focusRect and textAlpha, and an end listener sets text and textTarget, each then calling
 * invalidate so onDraw repaints from those fields. onDraw fills everything except the focus oval
 * and centres the hint horizontally. onTouchEvent consumes every touch and reports each finger
 * lift to the registered listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The onboarding's veil: the screen in the background colour with a clear oval over the act's
 * target (focusRect), and the act's hint in the accent colour beside it. A tap dismisses the act.
 */
public class OnboardingView extends View {

    public interface OnboardingListener {
        void onDismiss();
    }

    public final int backgroundColor;
    public final int statusBarColor;
    public final int accentColor;
    public final RectF focusRect = new RectF();
    public final RectF textTarget = new RectF();
    public ValueAnimator focusAnimator = new ValueAnimator();
    public AnimatorSet fadeAnimator = new AnimatorSet();
    public String text;
    public float textAlpha = 1.0F;
    public OnboardingListener listener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public OnboardingView(Context context, int backgroundColor, int statusBarColor, int accentColor) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.statusBarColor = statusBarColor;
        this.accentColor = accentColor;
        // 18 sp converted to pixels with the scaled density, so the size follows the user's font
        // setting; with scaledDensity 2 the text is 36 px.
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        // Centre alignment makes the x given to drawText the middle of the text, which onDraw sets
        // to half the view's width.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(OnboardingListener listener) {
        this.listener = listener;
    }

    /** Fades the hint from its current opacity to alpha. */
    public Animator createFadeAnimator(float alpha) {
        // Starts from the current opacity rather than a fixed value, so a fade begun mid-way does
        // not jump; the animator is returned unstarted.
        final ValueAnimator animator = ValueAnimator.ofFloat(textAlpha, alpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textAlpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every frame, so it must be cleared or shapes from earlier frames
        // would pile up.
        path.reset();
        // With even-odd filling the oval inside the full-view rectangle is covered twice and so
        // left unfilled, cutting a clear hole over focusRect.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addOval(focusRect, Path.Direction.CW);
        // The same paint serves the veil and the text, so its colour is set before each use.
        paint.setColor(backgroundColor);
        canvas.drawPath(path, paint);

        if (text != null) {
            paint.setColor(accentColor);
            // setAlpha after setColor replaces the colour's own alpha; a textAlpha of 0.5 gives
            // 127.
            paint.setAlpha((int) (255 * textAlpha));
            // Below the target when it is in the upper half, above it otherwise.
            final float y = textTarget.centerY() < getHeight() / 2
                    ? textTarget.bottom + 2 * paint.getTextSize()
                    : textTarget.top - paint.getTextSize();
            // y is the text baseline; getWidth() / 2 is integer division, so an odd width puts the
            // centre half a pixel to the left.
            canvas.drawText(text, getWidth() / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, so one tap fires onDismiss once; with no listener set, taps are
        // swallowed.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onDismiss();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming here and stops touches reaching views beneath the overlay.
        return true;
    }
}
