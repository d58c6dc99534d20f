package unnamed;

import android.app.Activity;

import io.calvaza.android.continuum.services.ContinuumSyncService;

/**
 * Starts a Continuum sync each time the app comes to the foreground: when the first of its
 * activities starts.
 */
public class ActivityTracker extends ActivityCallbacksBase {

    public int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            ContinuumSyncService.startContinuumSync(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }
}
