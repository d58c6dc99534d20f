package unnamed;

import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

/**
 * A KML document's layer on a map: the overlays built from its features.
 */
public class KmlOverlay extends FolderOverlay {

    public KmlOverlay(FolderOverlay built) {
        for (Overlay overlay : built.getItems()) {
            add(overlay);
        }
    }
}
