/*
 * Horizontal row of white square dots: setCount rebuilds the row and setSelected fades all but one
 * dot, so setCount must run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot a page; the selected page's dot is opaque, the others faded.
 */
public class PagerIndicatorView extends LinearLayout {

    public PagerIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        // Clearing first lets setCount run again when the page count changes without stacking
        // dots; a count of 0 or less leaves the row empty.
        removeAllViews();
        int size = CommonUtils.dpToPx(8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Every dot, the first included, gets half its size as a left margin, giving 8 dp dots
            // with 4 dp gaps.
            params.leftMargin = size / 2;
            dot.setLayoutParams(params);
            dot.setBackgroundColor(Color.WHITE);
            addView(dot);
        }
    }

    public void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0 to count-1 fades every dot.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
