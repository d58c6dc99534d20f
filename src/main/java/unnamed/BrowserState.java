/*
 * Plain holder of a browser's extras bundle, a connected flag and a SafeIterableMap from string
 * keys to ExtrasProvider entries, plus two callback interfaces.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("RestrictedApi")
public final class BrowserState {
    public Bundle extras;

    public boolean connected;

    public SafeIterableMap<String, ExtrasProvider>
            subscriptions = new SafeIterableMap<>();

    public interface ExtrasProvider {
        Bundle getExtras();
    }

    public interface ResultCallback {
        void onResult(StateOwner result);
    }
}
