package unnamed;

import android.view.ViewGroup;

import io.calvaza.android.map.MapWrapperView;

import java.util.List;

/**
 * A map that MapWrapperView holds: its markers, KML layers, focus, selection and controls.
 */
public interface MapView {

    /**
     * The map of a wrapper that has none loaded yet: does nothing.
     */
    MapView NONE = new MapView() {
        public void setFocusOn(List<String> ids) {}
        public boolean hasFocusedMarkers() { return false; }
        public void focusAllMarkers() {}
        public void focusMarker(String id) {}
        public void zoomIn() {}
        public void zoomOut() {}
        public void locate() {}
        public void attach(MapWrapperView mapWrapper, ViewGroup container) {}
        public boolean isTapEnabled() { return false; }
        public void clearFocus() {}
        public void setMarkers(List<MapMarker> markers) {}
        public void setKml(List<String> kmlUrls) {}
        public void setListener(MapViewListener listener) {}
        public void reset() {}
        public void select(String id) {}
        public void deselect() {}
        public boolean hasSelection() { return false; }
    };

    void setFocusOn(List<String> ids);
    boolean hasFocusedMarkers();
    void focusAllMarkers();
    void focusMarker(String id);
    void zoomIn();
    void zoomOut();
    void locate();
    void attach(MapWrapperView mapWrapper, ViewGroup container);
    boolean isTapEnabled();
    void clearFocus();
    void setMarkers(List<MapMarker> markers);
    void setKml(List<String> kmlUrls);
    void setListener(MapViewListener listener);
    /** Clears the focus and selection that a previous map level left. */
    void reset();
    void select(String id);
    void deselect();
    boolean hasSelection();
}
