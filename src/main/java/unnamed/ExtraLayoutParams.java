/*
 * Holds MarginParams, margin layout params made from only a width and height.
 */
package unnamed;

import android.view.ViewGroup;

public class ExtraLayoutParams {

    public static class MarginParams extends ViewGroup.MarginLayoutParams {
        public MarginParams(int width, int height) {
            super(width, height);
        }
    }
}
