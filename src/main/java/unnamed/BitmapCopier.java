/*
 * Returns a filtered copy of a bitmap transformed by a RotatedMatrix built from this converter.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCopier implements Converter<Bitmap, Bitmap> {

    public final int quality;


    public BitmapCopier(int quality) {
        this.quality = quality;
    }

    @Override
    public Bitmap convert(Bitmap input) {
        Bitmap result= Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), new RotatedMatrix(this), true);
        // createBitmap may return the source itself, and that bitmap must not be recycled.
        if(input!=result){
            input.recycle();
        }
        return result;
    }
}
