package unnamed;

import android.app.Application;

/**
 * Holds the running application, set once at process start by StartupModule.init.
 */
public class ApplicationHolder {

    public static Application application;
}
