package unnamed;

import android.graphics.Bitmap;

import rx.Single;

/**
 * Draws a ticket's code as a barcode image.
 */
public interface CodeStore {

    Single<Bitmap> codeFor(String code);
}
