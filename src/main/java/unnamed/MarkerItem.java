package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A marker that the map draws: its position and its pictures, normal and focused (null until
 * loaded).
 */
public class MarkerItem {

    public final String id;
    public final GeoPos position;
    public Drawable icon;
    public Drawable focusedIcon;

    public MarkerItem(String id, GeoPos position) {
        this.id = id;
        this.position = position;
    }
}
