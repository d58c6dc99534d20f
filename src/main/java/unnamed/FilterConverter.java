package unnamed;

import android.graphics.Bitmap;

/**
 * Mirrors a picture left to right, as the front camera's preview shows it.
 */
public class FilterConverter implements Converter<Bitmap, Bitmap>, FlipMatrixOwner {

    @Override
    public Bitmap convert(Bitmap input) {
        Bitmap result = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), new HorizontalFlipMatrix(this), true);
        if (input != result) {
            input.recycle();
        }
        return result;
    }
}
