package unnamed;

import android.content.Context;

/**
 * Reads resources the same way on every API level the app runs on.
 */
public class ResourceCompat {

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
