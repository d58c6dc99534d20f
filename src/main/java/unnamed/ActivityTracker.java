package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.calvaza.android.continuum.services.ContinuumSyncService;

/**
 * Starts a Continuum sync each time the app comes to the foreground: when the first of its
 * activities starts.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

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

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
