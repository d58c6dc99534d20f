package unnamed;

import android.app.Application;

/**
 * A part of the application that sets itself up when the application starts.
 */
public interface AppModule {

    void init(Application application);
}
