package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * What an image request handler loaded, and from where.
 */
public class Result2 {

    public final Bitmap bitmap;
    public final InputStream stream;
    public final ImageLoader.ImageLoadCallback loadedFrom;
    public final int exifOrientation;

    public Result2(Bitmap bitmap, InputStream stream, ImageLoader.ImageLoadCallback loadedFrom, int exifOrientation) {
        this.bitmap = bitmap;
        this.stream = stream;
        this.loadedFrom = loadedFrom;
        this.exifOrientation = exifOrientation;
    }
}
