package unnamed;

import android.view.View;

import io.calvaza.android.map.MapWrapperView;

import rx.functions.Action1;

/**
 * Puts a loaded map into its wrapper with the map data's markers, hides the
 * progress view, then runs the screen's follow-up.
 */
public class MapReadyCallback implements Action1<MapView> {

    public final MapWrapperView mapWrapper;
    public final MapData mapData;
    public final Runnable onSuccess;

    public MapReadyCallback(MapWrapperView mapWrapper, MapData mapData, Runnable onSuccess) {
        this.mapWrapper = mapWrapper;
        this.mapData = mapData;
        this.onSuccess = onSuccess;
    }

    @Override
    public void call(MapView mapView) {
        mapWrapper.mapView = mapView;
        mapView.attach(mapWrapper, mapWrapper.mapWrapper);
        mapView.setMarkers(mapData.markers);
        if (mapWrapper.overlayView != null) {
            mapWrapper.overlayView.setVisibility(View.GONE);
        }
        onSuccess.run();
    }
}
