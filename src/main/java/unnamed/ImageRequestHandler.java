package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images of the requests it can handle.
 */
public abstract class ImageRequestHandler {

    public abstract boolean canHandle(Request request);

    public abstract ImageLoadResult load(Request request, int networkPolicy) throws IOException;

    /**
     * Throws when the stream holds no image that Android can decode.
     */
    public static Bitmap decode(InputStream in) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("Cannot decode the image");
        }
        return bitmap;
    }
}
