/*
 * Hands out the app's Resources as AppEnvironment.getAppResources supplies them.
 */
package unnamed;

import android.content.res.Resources;

public class AppResources {

    public static Resources get() {
        return AppEnvironment.getAppResources();
    }
}
