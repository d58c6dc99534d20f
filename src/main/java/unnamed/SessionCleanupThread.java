/*
 * Scans the app cache's sessions folder on its own thread and deletes every entry whose name is
 * not in SessionStore's active set. It then records the finish time in milliseconds.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Date;

public final class SessionCleanupThread extends Thread {
        public final Context context;
        public SessionCleanupThread(Context context) {
            super();
            this.context = context;
        }
        @Override
        public void run() {
            File[] files = new File(context.getCacheDir().getAbsolutePath()
                    + "/__org.liquidplayer.node__/sessions").listFiles();
            // listFiles gives null when the folder is absent or unreadable. Nothing is deleted
            // then, but the time is still recorded.
            if (files != null) {
                for (File file : files) {
                    boolean allowDelete = false;
                    synchronized (SessionStore.lock) {
                        allowDelete = !SessionStore.activeSessions.contains(file.getName());
                    }
                    if (allowDelete) {
                        SessionStore.deleteSession(context, file.getName());
                    }
                }
            }
            SessionStore.lastCleanupTime = new Date().getTime();
        }
    }
