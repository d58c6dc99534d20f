package unnamed;

import android.app.Application;

/**
 * The application's base class.
 */
public class BaseApplication extends Application {
}
