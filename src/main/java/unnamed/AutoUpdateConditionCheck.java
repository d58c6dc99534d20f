/*
 * Answers check from the active network alone, so its arguments do not change the result.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * An update runs only while the device is online.
 */
public class AutoUpdateConditionCheck implements ConditionCheck {

    public final PrefsSource preferences;
    public final Context context;

    public AutoUpdateConditionCheck(PrefsSource preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public boolean check(boolean result, String description) {
        // getActiveNetworkInfo gives null when there is no default network, for example in flight
        // mode, and that counts as offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
