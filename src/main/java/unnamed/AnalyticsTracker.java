package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * The app's analytics tracker, set up once when the application starts. No analytics service is
 * configured: each hit is written to the log.
 */
public class AnalyticsTracker implements Tracker {

    public static final String TAG = "Analytics";

    public static Context context;
    public static AnalyticsTracker instance;

    public static void init(Application application) {
        synchronized (AnalyticsTracker.class) {
            context = application.getApplicationContext();
            instance = new AnalyticsTracker();
        }
    }

    public static synchronized AnalyticsTracker getInstance() {
        return instance;
    }

    public static EventSender sender() {
        return getInstance();
    }

    public static EventSender getSender() {
        return getInstance();
    }

    public static EventSender eventSender() {
        return getInstance();
    }

    @Override
    public void send(EventBuilder event) {
        Log.i(TAG, "hit " + event.fields);
    }

    @Override
    public void track(EventBuilder event) {
        send(event);
    }

    // Added for ProfileActivity, which reads the sender under this name.
    public static EventSender getEventSender() {
        return getInstance();
    }

    // For the map screen, which tracks its events through a Tracker.
    public static Tracker getTracker() {
        return getInstance();
    }
}
