package unnamed;

import android.graphics.Bitmap;

/**
 * Scales a picture down, keeping its proportions, so that its longer side is at most maxSize
 * pixels; a smaller picture is returned as it is.
 */
public class ResizeConverter implements Converter<Bitmap, Bitmap> {

    public final int maxSize;

    public ResizeConverter(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Bitmap convert(Bitmap input) {
        final int longer = Math.max(input.getWidth(), input.getHeight());
        if (longer <= maxSize) {
            return input;
        }
        final float scale = (float) maxSize / longer;
        Bitmap result = Bitmap.createScaledBitmap(input, Math.round(input.getWidth() * scale),
                Math.round(input.getHeight() * scale), true);
        if (input != result) {
            input.recycle();
        }
        return result;
    }
}
