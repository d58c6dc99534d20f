/*
 * Draws a horizontal media progress track with a filled part and a thumb, using colours and a
 * thumb image taken from panel config keys of the media type chosen in XML. Progress changes in
 * two ways. setProgress clamps the value and reports it with fromUser false. Dragging maps the
 * touch x onto the track and reports it with fromUser true. onMeasure must run before drawing or
 * touch handling, because it sets trackBounds and the thumb size. Both of those paths divide by
 * max, which is kept at least 1.
 */
package io.calvaza.app.views.media.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.MediaType;
import unnamed.PanelConfigParser;
import unnamed.ProgressIndicator;
import unnamed.ThemeAttributes;

/**
 * Customizable {@link View} implementing {@link ProgressIndicator} interface with matching
 * coloring and thumb used in audio and video playback.
 */
public class UiMediaSeekBar extends View implements ProgressIndicator {

    /**
     * Create a new seekbar with given style.
     *
     * @param context
     *      The application {@link Context}
     * @param attrs
     *      The XML {@link AttributeSet} with optional configuration.
     */
    public UiMediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.ORIENTATION_ATTRS, 0, 0);
        // An attribute value of 1 selects VIDEO; any other value, or none, selects AUDIO.
        final MediaType mediaType = a.getInt(0, 0) == 1 ? MediaType.VIDEO : MediaType.AUDIO;
        a.recycle();

        // Load thumb and seek bar background colors from configs
        String thumbUrl = ((PanelConfigParser) AppContext.panels).getImageUrl(mediaType.thumbKey);
        // Fallback thumb: a white oval with a 1 px black outline, used only when the config has no
        // thumb image.
        Drawable dumbThumb = new GradientDrawable();
        ((GradientDrawable)dumbThumb).setStroke(1, 0xFF000000);
        ((GradientDrawable)dumbThumb).setColor(0xFFFFFFFF);
        ((GradientDrawable)dumbThumb).setShape(GradientDrawable.OVAL);
        // This BitmapDrawable constructor loads the image from the given file path.
        thumb = (thumbUrl != null) ? new BitmapDrawable(getResources(), thumbUrl) : dumbThumb;

        final Integer progressColorValue = ((PanelConfigParser) AppContext.panels).getColor(mediaType.progressColorKey);
        // A missing colour becomes 0, which draws fully transparent.
        progressColor = progressColorValue == null ?
                    0 : progressColorValue;

        final Integer trackColorValue = ((PanelConfigParser) AppContext.panels).getColor(mediaType.trackColorKey);
        trackColor = trackColorValue == null ?
                    0 : trackColorValue;

        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setMax(int max) {
        // max must be positive because onDraw and onTouchEvent divide by it.
        if (max <= 0) {
            throw new IllegalArgumentException("max should be upper than 0");
        }
        this.max = max;
        invalidate();
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int p) {
        // Clamps to [0, max]: with max 100, −5 becomes 0 and 150 becomes 100.
        if (p < 0) {
            p = 0;
        }
        if (p > max) {
            p = max;
        }
        progress = p;
        invalidate();

        if (changeListener != null) {
            // No SeekBar exists, so null is passed, and fromUser is false because the change came
            // from code.
            changeListener.onProgressChanged(null, p, false);
        }
    }

    @Override
    public void setOnChangeListener(SeekBar.OnSeekBarChangeListener l) {
        changeListener = l;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The track is inset by half the height on each side, so a thumb as wide as the view is
        // tall fits at both ends. Example: a 300×40 view with barThickness 6 gives a track of (20,
        // 17, 280, 23).
        int arm_reach = getMeasuredHeight() / 2;

        trackBounds.set(arm_reach, (getMeasuredHeight() - barThickness) / 2,
                getMeasuredWidth() - arm_reach, (getMeasuredHeight() + barThickness) / 2);
        // Only the top, bottom and width of these bounds are reused; onDraw moves the left edge.
        thumb.setBounds(0, 0, 2 * arm_reach, 2 * arm_reach);  // initialize to square bounds
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calculate thumb bounds
        final int thumbX = progress * (trackBounds.right - trackBounds.left) / max;

        // Draw background line
        paint.setColor(trackColor);
        // thumbX = progress × trackWidth / max, with integer division. For progress 50, max 100
        // and width 260, thumbX is 130.
        canvas.drawRect(trackBounds, paint);
        paint.setColor(progressColor);
        // The filled part runs from the track start to the thumb position.
        canvas.drawRect(trackBounds.left, trackBounds.top, trackBounds.left + thumbX, trackBounds.bottom, paint);

        // Draw
        thumb.setBounds(thumbX, thumb.getBounds().top,
                thumbX + thumb.getBounds().width(), thumb.getBounds().bottom);
        // The thumb's left edge sits at thumbX and its half-width equals the track inset, so its
        // centre lands at trackBounds.left + thumbX.
        thumb.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A disabled bar doesn't consume touches.
        if (!isEnabled()) {
            return false;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent vp = getParent();
            if (vp != null) {
                // Stops the parent from taking over the gesture, for example to scroll, while the
                // user drags.
                vp.requestDisallowInterceptTouchEvent(true);
            }
            if (changeListener != null) {
                changeListener.onStartTrackingTouch(null);
            }
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_UP) {
            ViewParent vp = getParent();
            if (vp != null) {
                vp.requestDisallowInterceptTouchEvent(false);
            }
            if (changeListener != null) {
                changeListener.onStopTrackingTouch(null);
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && changeListener != null) {
            // The position of the thumb to the left of the track, indexed from 0
            int positionOverlap = (int)e.getX() - trackBounds.left;

            // Clamps the touch to the track, so progress stays in [0, max]. Without a listener,
            // moves change nothing.
            positionOverlap = Math.max(positionOverlap, 0);
            positionOverlap = Math.min(positionOverlap, trackBounds.width());
            // Example: x = 150, left = 20, width = 260, max = 100 gives 130 × 100 / 260 = 50.
            progress = positionOverlap * max / trackBounds.width();
            changeListener.onProgressChanged(null, progress, true);
            invalidate();
        }
        // Returning true claims the whole gesture, so the MOVE and UP events keep coming here.
        return true;
    }

    /**
     * Starting at 1 keeps the divisions valid before setMax is called.
     */
    public int max = 1;
    public int progress;
    public final int trackColor;
    public final int progressColor;
    /**
     * Static, so it is computed once when the class is initialised.
     */
    public static final int barThickness = CommonUtils.dpToPx(2);
    public final Drawable thumb;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled in onMeasure and read by onDraw and onTouchEvent.
     */
    public final Rect trackBounds = new Rect();
    public SeekBar.OnSeekBarChangeListener changeListener;

}
