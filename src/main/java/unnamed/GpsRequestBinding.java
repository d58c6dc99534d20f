/*
 * Turns each location fix into an EVENT_LOCATION_CHANGED analytics event with the latitude and
 * longitude as strings, and posts it on the session. The session must be a DefaultEventPublisher,
 * or the cast when posting fails.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each location fix to the rules engine as an EVENT_LOCATION_CHANGED event.
 */
public class GpsRequestBinding implements LocationDetector {

    public final SessionBus session;

    public GpsRequestBinding(SessionBus session) {
        this.session = session;
    }

    @Override
    public void onLocationUpdate(double latitude, double longitude) {
        // String.valueOf writes each double in Java's decimal form, so 48.5 becomes "48.5".
        Map<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        ((DefaultEventPublisher) session).post(new AnalyticsEvent(EventType.EVENT_LOCATION_CHANGED, params));
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
