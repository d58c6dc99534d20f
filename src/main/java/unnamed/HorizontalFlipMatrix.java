/*
 * Matrix that starts as a mirror image: preScale(-1, 1) negates x and leaves y unchanged.
 */
package unnamed;

import android.graphics.Matrix;

public class HorizontalFlipMatrix extends Matrix {

	public HorizontalFlipMatrix(FlipMatrixOwner owner) {
		// apply horizontal flip
		preScale(-1, 1);
	}
}
