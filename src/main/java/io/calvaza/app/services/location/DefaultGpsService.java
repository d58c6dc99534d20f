/*
 * GPS service built from a composite of two location detectors, a 30-second timestamp holder, and
 * the system location and notification managers. The 7500 ms interval is passed for both timing
 * arguments. The entrance detector lives in a static field on ColorResolver, so later instances
 * reuse the first one created.
 */
package io.calvaza.app.services.location;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;

import io.calvaza.android.geolocation.gps.GpsService;

import unnamed.AppEnvironment;
import unnamed.AppRouter;
import unnamed.ColorResolver;
import unnamed.ComponentHolder;
import unnamed.CompositeLocationDetector;
import unnamed.GpsRequestBinding;
import unnamed.LocationDetector;
import unnamed.NearbyEntranceDetector;
import unnamed.TimestampHolder;

public class DefaultGpsService extends GpsService {

	public static final long TIME_BETWEEN_UPDATE = 7500L;

	public DefaultGpsService() {
		super(
				new CompositeLocationDetector(createDetectors()),
				new TimestampHolder(
						30000L),
				(LocationManager) AppEnvironment.getAppContext().getSystemService(Context.LOCATION_SERVICE),
				(NotificationManager) AppEnvironment.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE),
                TIME_BETWEEN_UPDATE,
                TIME_BETWEEN_UPDATE
		);
	}

	// Lazily creates the shared entrance detector.
	private static LocationDetector[] createDetectors() {
	    NearbyEntranceDetector detector = ColorResolver.entranceDetector;
        if (detector == null) {
            ColorResolver.entranceDetector = new NearbyEntranceDetector(AppEnvironment.getAppContext(), ComponentHolder.getComponent());
        }
        // Array order is the order the composite receives them: the shared entrance detector
        // first, then the router-bound GPS binding.
        return new LocationDetector[] {
            ColorResolver.entranceDetector,
            new GpsRequestBinding(AppRouter.instance)
        };
	}
}
