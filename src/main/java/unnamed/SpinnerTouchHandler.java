/*
 * Delayed runnable tied to a MapSelectorSpinner: any touch on the spinner removes this runnable's
 * pending posts from handler, so a scheduled run is dropped once the spinner is touched.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import io.calvaza.app.views.map.MapSelectorSpinner;

@SuppressLint("ClickableViewAccessibility")
public class SpinnerTouchHandler extends DelayedRunnable {

    public SpinnerTouchHandler(long milliSeconds, MapSelectorSpinner view) {
        super(milliSeconds);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handler.removeCallbacks(SpinnerTouchHandler.this);
                // Returning false leaves the touch unconsumed, so the spinner still handles it.
                return false;
            }
        });
    }
}
