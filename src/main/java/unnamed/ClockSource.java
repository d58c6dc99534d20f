package unnamed;

import android.content.res.Configuration;

/**
 * The display's current state, read from the app's resources.
 */
public class ClockSource {

    public ScreenOrientation getOrientation() {
        return AppEnvironment.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT;
    }
}
