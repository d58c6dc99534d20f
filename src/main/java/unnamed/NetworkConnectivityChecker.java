package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkConnectivityChecker implements ConnectivityMonitor {

    public final ConnectivityManager connectivityManager;

    public final boolean isAndroidX86;

    public final boolean hasNetworkStatePermission;



    public NetworkConnectivityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // BRAND is compared ignoring case, so "android-x86" matches too.
        isAndroidX86 =
                "Android-x86".equalsIgnoreCase(Build.BRAND);
        // Checked once at construction. A permission granted later is not seen by this instance.
        hasNetworkStatePermission = context.getPackageManager().checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;

    }

    public  boolean isNetworkAvailable() {
        // the connectivity manager needs the ACCESS_NETWORK_STATE permission;
        // without it the network is assumed to be available
        if (!hasNetworkStatePermission) {
            return true;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network means no connectivity, whatever the device type.
        if (activeNetwork == null) {
            return false;
        } else if (activeNetwork.isConnected()) {
            return true;
        }

        // on Android-x86, an ethernet network counts as available
        // even when it isn't reported as connected
        return (isAndroidX86) &&
                (android.net.ConnectivityManager.TYPE_ETHERNET == activeNetwork.getType());
    }
}
