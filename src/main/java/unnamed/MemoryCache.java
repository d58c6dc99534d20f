package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The image loader's bitmaps, up to about a seventh of the app's memory class, least recently used
 * first out.
 */
public class MemoryCache {

    public final LruCache<String, Bitmap> bitmaps;

    public MemoryCache(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int maxBytes = (int) (1024L * 1024L * am.getMemoryClass() / 7);
        bitmaps = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public int size() {
        return bitmaps.size();
    }
}
