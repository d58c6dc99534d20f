/*
 * Callback for image loads: success with a bitmap and its source, a placeholder to show, or an
 * error with a drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageLoadCallback
{
    void onSuccess(Bitmap bitmap, ImageLoader.Source source);

    void onPlaceholder(Drawable placeholderDrawable);

    void onError(Exception ex, Drawable errDrawable);
}
