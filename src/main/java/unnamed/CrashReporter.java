package unnamed;

import io.sentry.Sentry;

/**
 * Notes what the visitor did, as breadcrumbs of the crash reports (Sentry).
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Sentry.addBreadcrumb(message);
    }
}
