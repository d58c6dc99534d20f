/*
 * Wraps a scroll listener so that it fires only in one orientation: on each scroll change the
 * current orientation is read and the call is forwarded when it matches the stored one.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Hands scroll changes on to a listener only while the screen is in the given orientation.
 */
public class OrientationScrollFilter implements ViewTreeObserver.OnScrollChangedListener {

    public final ScreenOrientation orientation;
    public final ViewTreeObserver.OnScrollChangedListener listener;

    public OrientationScrollFilter(ScreenOrientation orientation, ViewTreeObserver.OnScrollChangedListener listener) {
        this.orientation = orientation;
        this.listener = listener;
    }

    public static OrientationScrollFilter forOrientation(ScreenOrientation orientation, ViewTreeObserver.OnScrollChangedListener listener) {
        return new OrientationScrollFilter(orientation, listener);
    }

    @Override
    public void onScrollChanged() {
        // The orientation is read afresh on each scroll from a new ClockSource, so a rotation
        // takes effect without re-registering; == compares references.
        if (new ClockSource().getOrientation() == orientation) {
            listener.onScrollChanged();
        }
    }
}
