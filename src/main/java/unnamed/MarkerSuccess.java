package unnamed;

import android.view.View;

import rx.functions.Action1;

/**
 * Redraws the map once a marker's pictures are loaded.
 */
public class MarkerSuccess implements Action1<MarkerEntry> {

    public final MarkerEntry entry;
    public final View mapView;

    public MarkerSuccess(MarkerEntry entry, View mapView) {
        this.entry = entry;
        this.mapView = mapView;
    }

    @Override
    public void call(MarkerEntry loaded) {
        mapView.postInvalidate();
    }
}
