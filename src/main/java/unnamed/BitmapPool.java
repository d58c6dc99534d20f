package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hands drawables that the map no longer uses back to osmdroid's bitmap pool.
 */
public class BitmapPool {

    public static final BitmapPool instance = new BitmapPool();

    public void recycle(Drawable drawable) {
        if (drawable != null) {
            org.osmdroid.tileprovider.BitmapPool.getInstance().asyncRecycle(drawable);
        }
    }
}
