package unnamed;

import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay of a map's markers: its items, the focused ones, and who is told of a tapped one.
 */
public abstract class MarkerOverlay<T> extends Overlay {

    public interface TapListener<T> {
        /** Returns whether the tap was taken. */
        boolean onMarkerTapped(T marker);
    }

    public final List<T> items;
    public final List<T> focused = new ArrayList<>();

    public MarkerOverlay(List<T> items) {
        this.items = items;
    }

    /** Focuses the given items (none when null). */
    public void setFocused(List<T> items) {
        focused.clear();
        if (items != null) {
            focused.addAll(items);
        }
    }

    /** Called after the items change. */
    public abstract void refresh();
}
