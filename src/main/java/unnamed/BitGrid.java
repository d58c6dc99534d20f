package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * An encoded barcode: width by height cells, each set (dark) or not.
 */
public class BitGrid {

    public final int width;
    public final int height;
    private final BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    public boolean isSet(int x, int y) {
        return matrix.get(x, y);
    }
}
