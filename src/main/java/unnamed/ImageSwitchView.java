/*
 * Shows the bitmap or the error drawable delivered by an image load, acting as the
 * ImageLoadCallback that receives the results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageSwitcher;

public class ImageSwitchView extends ImageSwitcher implements ImageLoadCallback {
    public String imageUrl = null;
    public Converter<String, String> urlTransformer = new DefaultMapper();

    public ImageSwitchView(Context context) {
        super(context);
    }

    /**
     * The placeholder is ignored, so whatever image is showing stays until success or error.
     */
    @Override
    public void onPlaceholder(Drawable placeHolderDrawable) {}

    @Override
    public void onSuccess(Bitmap bitmap, ImageLoader.Source source) {
        // Wrapping the bitmap with the view's resources lets the drawable use the display density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

        setImageDrawable(bitmapDrawable);
    }

    @Override
    public void onError(Exception e, Drawable errorDrawable) {
        setImageDrawable(errorDrawable);
    }

    public void setUrlTransformer(Converter<String, String> urlTransformer) {
        this.urlTransformer = urlTransformer;
    }
}
