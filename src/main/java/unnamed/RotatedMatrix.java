/*
 * Android Matrix that keeps the given copier and appends a rotation by its quality value, in
 * degrees.
 */
package unnamed;

import android.graphics.Matrix;

public class RotatedMatrix extends Matrix {

	public final BitmapCopier options;

	public RotatedMatrix(BitmapCopier copier) {
		this.options = copier;
		postRotate(copier.quality);
	}
}
