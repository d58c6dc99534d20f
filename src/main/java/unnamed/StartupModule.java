package unnamed;

import android.app.Application;

/**
 * First step of the application's start: publishes the application, which AppEnvironment and the
 * steps after this one read.
 */
public class StartupModule {

    public static void init(Application application) {
        ApplicationHolder.application = application;
    }
}
