/*
 * Contract for a bitmap cache keyed by URL that reports its current and maximum size.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache
{
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);

    int size();

    int maxSize();
}
