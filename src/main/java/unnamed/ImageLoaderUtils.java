package unnamed;

import android.os.Looper;

public class ImageLoaderUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * The memory cache key of a request: its URI, or its resource id.
     */
    public static String createKey(Request request, StringBuilder builder) {
        if (request.uri != null) {
            builder.append(request.uri.toString());
        } else {
            builder.append(request.resourceId);
        }
        return builder.toString();
    }
}
