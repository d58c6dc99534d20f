/*
 * Returns ContextCompat's status for one permission: PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
