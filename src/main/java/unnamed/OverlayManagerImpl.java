package unnamed;

import org.osmdroid.views.overlay.DefaultOverlayManager;

/**
 * osmdroid's overlay manager, with its tiles overlay as drawer.
 */
public class OverlayManagerImpl extends DefaultOverlayManager {

    public final OverlayDrawer drawer;

    public OverlayManagerImpl(OverlayDrawer drawer) {
        super(drawer);
        this.drawer = drawer;
    }
}
