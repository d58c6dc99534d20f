package unnamed;

import android.content.Context;

/**
 * The app's in-process broadcasts, as the onboarding screen reaches them: the IntentSender of
 * ServiceLocator.
 */
public class LocalBroadcasts {

    public static IntentSender getInstance(Context context) {
        return ServiceLocator.intentSender();
    }
}
