/*
 * Draws the marker items and routes taps through the same placement. Both draw and
 * onSingleTapConfirmed use icon() to pick the focused or normal picture and bounds() to place it,
 * so a marker is tappable exactly where it is drawn. Items whose picture has not loaded yet are
 * neither drawn nor hit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

import java.util.List;

/**
 * Draws each marker's picture (its focused one when focused) with its bottom centre on the POI's
 * position, and hands a tap on a picture to the listener.
 */
public class MarkerOverlayImpl<T extends MarkerItem> extends MarkerOverlay<T> {

    public final TapListener<T> listener;
    public final Context context;

    public MarkerOverlayImpl(List<T> items, TapListener<T> listener, Context context) {
        super(items);
        this.listener = listener;
        this.context = context;
    }

    /**
     * draw reads the item list on every pass, so there is nothing to rebuild here.
     */
    @Override
    public void refresh() {
    }

    /** The item's picture, its focused one when focused; null until loaded. */
    public final Drawable icon(T item) {
        return focused.contains(item) ? item.focusedIcon : item.icon;
    }

    /**
     * Projects the position to screen pixels and puts the picture's bottom centre there: a 40×60
     * icon at pixel (100, 200) gets left 80, top 140, right 120, bottom 200. Integer division
     * drops a pixel from an odd width.
     */
    public final Rect bounds(T item, Drawable icon, Projection projection) {
        Point p = projection.toPixels(item.position, null);
        int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
        return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        for (T item : items) {
            Drawable icon = icon(item);
            if (icon != null) {
                icon.setBounds(bounds(item, icon, projection));
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        Projection projection = mapView.getProjection();
        // Walks backwards because later items are drawn over earlier ones, so the topmost picture
        // under the finger wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            T item = items.get(i);
            Drawable icon = icon(item);
            if (icon != null && bounds(item, icon, projection).contains((int) e.getX(), (int) e.getY())) {
                return listener.onMarkerTapped(item);
            }
        }
        return false;
    }
}
