/*
 * An ImageView whose image is replaced by whichever callback of loadCallback runs: the placeholder
 * first, then the bitmap or the error drawable. Its scale field is stored separately and takes
 * effect only through applyScale.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An image page: its placeholder until the image at imageUrl has loaded (through loadCallback),
 * shown at its scale.
 */
public class PlaceholderImageView extends ImageView {

    public String imageUrl;
    public float scale = 1;

    /**
     * Each callback replaces the current image, so whichever runs last stays on screen.
     */
    public final ImageLoadCallback loadCallback = new ImageLoadCallback() {
        @Override
        public void onSuccess(Bitmap bitmap, ImageLoader.Source source) {
            setImageBitmap(bitmap);
        }

        @Override
        public void onPlaceholder(Drawable placeholderDrawable) {
            setImageDrawable(placeholderDrawable);
        }

        @Override
        public void onError(Exception ex, Drawable errDrawable) {
            setImageDrawable(errDrawable);
        }
    };

    public PlaceholderImageView(Context context) {
        super(context);
    }

    /**
     * Routes through loadCallback, so the placeholder is shown exactly as a loader's placeholder
     * would be.
     */
    public void setPlaceholder(Drawable placeholder) {
        loadCallback.onPlaceholder(placeholder);
    }

    /**
     * Setting scale alone changes nothing on screen; for example, scale 2 doubles the width and
     * height about the view's pivot only once this runs.
     */
    public void applyScale() {
        setScaleX(scale);
        setScaleY(scale);
    }
}
