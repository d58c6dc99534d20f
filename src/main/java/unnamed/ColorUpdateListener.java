package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import io.calvaza.app.activities.ReaderActivity;

/**
 * Swaps the reader's text and background colours step by step: the text goes from the first
 * colour of each channel pair to the second, the background the other way round.
 */
public class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ReaderActivity activity;
    public final int red0, red1, green0, green1, blue0, blue1;

    public ColorUpdateListener(ReaderActivity activity, int red0, int red1, int green0, int green1, int blue0,
            int blue1) {
        this.activity = activity;
        this.red0 = red0;
        this.red1 = red1;
        this.green0 = green0;
        this.green1 = green1;
        this.blue0 = blue0;
        this.blue1 = blue1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        activity.textView.setTextColor(Color.rgb(mix(red0, red1, f), mix(green0, green1, f), mix(blue0, blue1, f)));
        activity.contentPanel.setBackgroundColor(
                Color.rgb(mix(red1, red0, f), mix(green1, green0, f), mix(blue1, blue0, f)));
    }

    public static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
