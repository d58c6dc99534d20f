package unnamed;

import android.content.Intent;

/**
 * Reads the app's extras from the intents that start its screens and receivers.
 */
public class IntentUtils {

    public static final String EXTRA_QUEUE_IDENTIFIER = "io.calvaza.app.intent.extra.QUEUE_IDENTIFIER";
    public static final String EXTRA_HOME_TILE = "io.calvaza.app.intent.extra.HOME_TILE";

    /**
     * The navigation stack that the screen belongs to, or null.
     */
    public static String getQueueIdentifier(Intent intent) {
        return intent.getStringExtra(EXTRA_QUEUE_IDENTIFIER);
    }

    /**
     * The home tile that the screen shows, or null.
     */
    public static LinkItem getHomeTile(Intent intent) {
        return (LinkItem) intent.getSerializableExtra(EXTRA_HOME_TILE);
    }

    /**
     * The tile whose entrance is near, as the nearby-entrance broadcast carries it.
     */
    public static LinkItem getNearbyItem(Intent intent) {
        return getHomeTile(intent);
    }
}
