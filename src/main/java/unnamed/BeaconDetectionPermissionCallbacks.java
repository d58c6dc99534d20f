/*
 * Activity lifecycle callbacks that tie a beacon-detection result service to the fine-location
 * permission and to a session flag in shared preferences. When an activity is created, the
 * beacon-detection boolean extra in its intent decides the flag. If the extra is true, no session
 * is recorded yet and the permission is missing, the activity is swapped for
 * SimpleGrantPermissionActivity. When an activity starts, the service is started only if the
 * permission is held and the extra is true; otherwise it is stopped. The grant activity itself is
 * ignored by both callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.calvaza.app.activities.permissions.SimpleGrantPermissionActivity;

public class BeaconDetectionPermissionCallbacks extends ActivityCallbacksBase {

    public final PreferencesHolder preferencesProvider;
    public final Intent resultServiceIntent;

    public BeaconDetectionPermissionCallbacks( PreferencesHolder preferencesProvider, Intent resultServiceIntent ){
        this.preferencesProvider = preferencesProvider;
        this.resultServiceIntent = resultServiceIntent;
    }

    @Override
    public void onActivityCreated( final Activity activity, Bundle savedInstanceState ){
        // Skipping the grant screen keeps it from redirecting to itself or stopping the service
        // while the permission is being asked for.
        if (activity instanceof SimpleGrantPermissionActivity)
            return;

        boolean isDetectBeaconEnabled = activity.getIntent().getBooleanExtra("io.calvaza.android.rulesengine.intent.extra.BEACON_DETECTION_STATE", false);

        if( isDetectBeaconEnabled ){
            boolean isDetected = ((AppPreferences) preferencesProvider.preferences).sharedPreferences
                    .getBoolean("system-is-beacon-detection-session-running", false);
            // The permission check only runs when no session is flagged yet, so once a session is
            // flagged a missing permission no longer triggers a redirect here.
            if( !isDetected ) {
                if( PermissionHelper.needsPermission(activity, "android.permission.ACCESS_FINE_LOCATION") ){
                    Intent intent = new Intent(activity, SimpleGrantPermissionActivity.class);
                    intent.putExtra("io.calvaza.app.extras.PERMISSION", "android.permission.ACCESS_FINE_LOCATION");
                    // The grant screen receives the permission name, the service intent and this
                    // activity's own intent, each under its extras key.
                    intent.putExtra("io.calvaza.app.extras.RESULT_SERVICE", resultServiceIntent);
                    intent.putExtra("io.calvaza.app.extras.NEXT_ACTIVITY", activity.getIntent());
                    activity.startActivity(intent);
                    // Finishing removes the original activity, so only the grant screen remains.
                    activity.finish();
                }
            }
            // This is reached after a redirect as well, so the flag becomes true even if the
            // permission was not yet granted.
            AppPreferences preferences = (AppPreferences) preferencesProvider.preferences;
            preferences.editor.putBoolean("system-is-beacon-detection-session-running", true);
            preferences.editor.apply();
        }else{
            AppPreferences preferences = (AppPreferences) preferencesProvider.preferences;
            preferences.editor.putBoolean("system-is-beacon-detection-session-running", false);
            preferences.editor.apply();
        }
    }

    @Override
    public void onActivityStarted( Activity activity ){
        if (activity instanceof SimpleGrantPermissionActivity)
            return;

        // Both conditions must hold; a missing or false extra stops the service even when the
        // permission is granted.
        if( !PermissionHelper.needsPermission(activity, "android.permission.ACCESS_FINE_LOCATION") && activity.getIntent().getBooleanExtra("io.calvaza.android.rulesengine.intent.extra.BEACON_DETECTION_STATE", false) ) {
            activity.startService(resultServiceIntent);
        }else{
            activity.stopService(resultServiceIntent);
        }
    }
}
