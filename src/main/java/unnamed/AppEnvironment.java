/*
 * Gives static access to the application Context, its Resources and the default SharedPreferences,
 * all taken from the Application stored in ApplicationHolder. getAppContext throws a
 * RuntimeException until that reference is set. Because defaultPreferences calls it during class
 * initialization, nothing may touch this class before the Application is stored.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

public class AppEnvironment
{
    public static final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(AppEnvironment.getAppContext());

    public static Context getAppContext()
    {
        Application application;
        synchronized (new ApplicationHolder()) {
            application = ApplicationHolder.application;
            if (application == null) {
                throw new RuntimeException("Application reference not set!");
            }
        }
        return application.getApplicationContext();
    }

    public static Resources getAppResources()
    {
        return AppEnvironment.getAppContext().getResources();
    }

}
