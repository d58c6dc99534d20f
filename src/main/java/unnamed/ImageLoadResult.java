/*
 * Holds what an image request handler loaded: a decoded bitmap or a stream, the place it came
 * from, and the EXIF orientation. The built-in handlers always give a bitmap, a null stream and
 * orientation 0.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * What an image request handler loaded, and from where.
 */
public class ImageLoadResult {

    public final Bitmap bitmap;
    public final InputStream stream;
    public final ImageLoader.Source loadedFrom;
    public final int exifOrientation;

    public ImageLoadResult(Bitmap bitmap, InputStream stream, ImageLoader.Source loadedFrom, int exifOrientation) {
        this.bitmap = bitmap;
        this.stream = stream;
        this.loadedFrom = loadedFrom;
        this.exifOrientation = exifOrientation;
    }
}
