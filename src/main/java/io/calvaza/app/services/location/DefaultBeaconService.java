/*
 * Beacon service built with a request binding that maps parsed beacon events and routes them
 * through the app router. Its beacon ranger is kept in a static field on ColorResolver, so
 * instances reuse the first one created.
 */
package io.calvaza.app.services.location;

import android.content.Context;

import io.calvaza.android.geolocation.beacon.BeaconService;

import unnamed.AppEnvironment;
import unnamed.AppRouter;
import unnamed.BeaconEventMapper;
import unnamed.BeaconEventParser;
import unnamed.BeaconRanger;
import unnamed.ColorResolver;
import unnamed.RequestBinding;

public class DefaultBeaconService extends BeaconService {

	public DefaultBeaconService() {
		super(new RequestBinding(
            AppRouter.instance,
            new BeaconEventMapper(new BeaconEventParser())
        ),
        createRanger());
	}

    // Lazily creates the shared ranger.
    private static BeaconRanger createRanger() {
        BeaconRanger ranger = ColorResolver.beaconRanger;
        if (ranger == null) {
            final Context context = AppEnvironment.getAppContext();
            ColorResolver.beaconRanger = new BeaconRanger(context);
        }
        // Returns the field rather than the local, so the first call gets the ranger it just
        // stored.
        return ColorResolver.beaconRanger;
    }
}
