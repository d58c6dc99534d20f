/*
 * setBitmap is the entry point: it stops an animated placeholder and installs a new drawable that
 * remembers the old one. The constructor decides whether to fade; while fading, draw paints the
 * placeholder, then the bitmap at an alpha scaled by elapsed time, and calls invalidateSelf so it
 * is drawn again until FADE_MILLIS have passed, after which the placeholder is dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * A loaded bitmap that fades in over the drawable it replaces, unless it came from the memory
 * cache or fading is off. With indicators on, a corner triangle tells where it came from: green
 * memory, blue disk, red network.
 */
public class FadingBitmapDrawable extends BitmapDrawable {

    public static final long FADE_MILLIS = 200;

    public final boolean indicators;
    public final float density;
    public final ImageLoader.Source loadedFrom;
    public Drawable placeholder;
    public long fadeStart;
    public boolean fading;

    public FadingBitmapDrawable(Context context, Bitmap bitmap, Drawable placeholder, ImageLoader.Source loadedFrom,
                                boolean noFade, boolean indicators) {
        super(context.getResources(), bitmap);
        this.indicators = indicators;
        this.density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;
        // Fading needs a source other than MEMORY and noFade false; otherwise placeholder stays
        // null and fading false, so draw paints the bitmap directly.
        if (loadedFrom != ImageLoader.Source.MEMORY && !noFade) {
            this.placeholder = placeholder;
            this.fading = true;
            this.fadeStart = SystemClock.uptimeMillis();
        }
    }

    /**
     * Shows the bitmap in the view; a running placeholder animation is stopped first.
     */
    public static void setBitmap(ImageView target, Context context, Bitmap bitmap, ImageLoader.Source loadedFrom,
                                 boolean noFade, boolean indicators) {
        Drawable placeholder = target.getDrawable();
        if (placeholder instanceof Animatable) {
            ((Animatable) placeholder).stop();
        }
        target.setImageDrawable(new FadingBitmapDrawable(context, bitmap, placeholder, loadedFrom, noFade, indicators));
    }

    @Override
    public void draw(Canvas canvas) {
        if (fading) {
            // Example: 100 ms after fadeStart, progress is 100 / 200 = 0.5, so a full alpha of 255
            // draws at 127.
            float progress = (SystemClock.uptimeMillis() - fadeStart) / (float) FADE_MILLIS;
            if (progress >= 1f) {
                fading = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.setBounds(getBounds());
                    placeholder.draw(canvas);
                }
                int alpha = getAlpha();
                setAlpha((int) (alpha * progress));
                super.draw(canvas);
                // Restores the alpha so the scaling holds for this frame only and does not
                // compound over frames.
                setAlpha(alpha);
                // Asks for another draw; without it the fade would stop at the current frame.
                invalidateSelf();
            }
        } else {
            super.draw(canvas);
        }
        if (indicators) {
            drawIndicator(canvas);
        }
    }

    public void drawIndicator(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The triangle's side is 16 dp, e.g. 32 px at density 2.
        int size = (int) (16 * density);
        Path corner = new Path();
        corner.moveTo(0, 0);
        corner.lineTo(size, 0);
        corner.lineTo(0, size);
        corner.close();
        // Any source other than MEMORY or DISK, including null, draws red.
        paint.setColor(loadedFrom == ImageLoader.Source.MEMORY ? Color.GREEN
                : loadedFrom == ImageLoader.Source.DISK ? Color.BLUE : Color.RED);
        canvas.drawPath(corner, paint);
    }
}
