/*
 * Callback that receives a laid-out view with its four edge coordinates.
 */
package unnamed;

import android.view.View;

public interface OnViewLayoutListener {
    void onViewLayout(View v, int left, int top, int right, int bottom);
}
