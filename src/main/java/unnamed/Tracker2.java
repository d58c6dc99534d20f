package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The app's analytics tracker, set up once when the application starts.
 */
public class Tracker2 {

    public static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }
}
