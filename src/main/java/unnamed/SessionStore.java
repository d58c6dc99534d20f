package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The script sessions kept in the cache folder, and which of them are in use.
 */
public final class SessionStore {

    public static final Object lock = new Object();
    public static final Set<String> activeSessions = new HashSet<>();
    public static long lastCleanupTime;

    /**
     * Deletes the session's folder with all it holds.
     */
    public static void deleteSession(Context context, String name) {
        FileTasks.delete(new File(context.getCacheDir().getAbsolutePath() + "/__org.liquidplayer.node__/sessions", name));
    }
}
