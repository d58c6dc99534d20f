/*
 * Wraps androidx's ContextCompat and ActivityCompat so a caller can check one runtime permission
 * or ask for several; needsPermission builds on check, so both read the same status.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions through androidx.
 */
public final class PermissionHelper {

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * True while the permission is not granted.
     */
    public static boolean needsPermission(Context context, String permission) {
        return check(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The user's answer comes back to the activity's onRequestPermissionsResult with this
     * requestCode, so callers use distinct codes to tell replies apart.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
