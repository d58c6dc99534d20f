/*
 * Draws the user's last known position as a filled dot on an osmdroid map. A Provider asks the
 * platform LocationManager for GPS and network fixes and hands each one to its consumer's
 * setLocation. setLocation stores the fix and asks the map view to redraw, and draw projects the
 * stored latitude and longitude to pixels. The providerStarted flag decides whether
 * setLocationProvider and onDetachedFromWindow stop the current provider before dropping it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * Draws the user's last position as a dot, fed by a provider over the platform's location
 * manager (GPS and network).
 */
public class LocationOverlayBase extends Overlay {

    public final ViewGroup mapView;
    /**
     * Anti-aliased so the circle's edge is smooth.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Location location;
    public Provider locationProvider;
    public boolean providerStarted;

    public LocationOverlayBase(ViewGroup mapView) {
        this.mapView = mapView;
        // mapView must be non-null here, since its context is read to build the default provider.
        this.locationProvider = new Provider(mapView.getContext());
        // Color.rgb makes the colour fully opaque.
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setLocationProvider(Provider provider) {
        // The old provider is stopped only when it was started, and the new one is not started
        // here.
        if (providerStarted) {
            locationProvider.stop();
            providerStarted = false;
        }
        this.locationProvider = provider;
    }

    public void setLocation(Location location) {
        this.location = location;
        if (mapView != null) {
            // postInvalidate may be called off the UI thread, so fixes from any thread lead to
            // draw running again.
            mapView.postInvalidate();
        }
    }

    public void onDetachedFromWindow() {
        if (providerStarted) {
            locationProvider.stop();
            providerStarted = false;
        }
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        // Nothing is drawn until a first fix has been set.
        if (location != null) {
            // Passing null makes toPixels allocate a new Point for each draw.
            Point p = projection.toPixels(new GeoPoint(location.getLatitude(), location.getLongitude()), null);
            // The radius is 12 pixels, not scaled for screen density.
            canvas.drawCircle(p.x, p.y, 12f, paint);
        }
    }

    /**
     * The platform's location updates, handed to one overlay.
     */
    @SuppressLint("MissingPermission")
    public static class Provider implements LocationListener {

        public final LocationManager manager;
        public LocationOverlayBase consumer;

        public Provider(Context context) {
            this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        /** Returns whether any provider could be started. */
        public boolean start(LocationOverlayBase consumer) {
            // The consumer is set before updates are requested, so the first fix already has
            // somewhere to go.
            this.consumer = consumer;
            boolean started = false;
            // GPS is tried before network, and each one independently, so a failure on one still
            // lets the other start.
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (manager.getProvider(name) != null) {
                        // Updates arrive at most about once per 1000 ms and only after a move of
                        // at least 1 metre.
                        manager.requestLocationUpdates(name, 1000L, 1f, this);
                        started = true;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: this one stays off
                }
            }
            // Example: with no GPS provider but a network provider, this returns true.
            return started;
        }

        public void stop() {
            // Removes this listener from every provider it was registered with.
            manager.removeUpdates(this);
        }

        public Location getLastKnownLocation() {
            Location best = null;
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location l = manager.getLastKnownLocation(name);
                    // The newest fix by getTime wins; a GPS fix at 5000 loses to a network fix at
                    // 7000, and on a tie GPS is kept.
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // skipped
                }
            }
            return best;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Fixes that arrive before any consumer is set are dropped.
            if (consumer != null) {
                consumer.setLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
