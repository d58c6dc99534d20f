package unnamed;

import java.util.Date;

/**
 * When the app started.
 */
public final class StartupInfo {
    public static Date startDate;

    private StartupInfo() {
    }
}
