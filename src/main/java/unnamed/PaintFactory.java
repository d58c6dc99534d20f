package unnamed;

import android.graphics.Paint;

/**
 * Gives the paint that lines are drawn with.
 */
public interface PaintFactory {

    /**
     * One paint for all lines, or null when each line gets its own.
     */
    Paint getSharedPaint();

    Paint getPaint(int color, float x0, float y0, float x1, float y1);
}
