/*
 * Rx action for map errors that hides the map view's overlay and shows its overlay background,
 * each only when that view is present.
 */
package unnamed;

import android.view.View;

import io.calvaza.android.map.MapWrapperView;

import rx.functions.Action1;

public class MapErrorViewToggler implements Action1 {
    public final MapWrapperView mapView;

    public MapErrorViewToggler(MapWrapperView mapView) {
        this.mapView = mapView;
    }

    /**
     * An item that is not a Throwable makes the cast throw ClassCastException.
     */
    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        // on a map error, hide the overlay view
        if (mapView.overlayView != null) {
            mapView.overlayView.setVisibility(View.GONE);
        }
        // and show the background instead
        if (mapView.overlayBackground != null) {
            mapView.overlayBackground.setVisibility(View.VISIBLE);
        }
    }
}
