package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps media positions in shared preferences, one long per media id.
 */
public class PrefsPositionStore implements PositionStore {

    public final SharedPreferences preferences;

    public PrefsPositionStore(Context context) {
        this.preferences = context.getSharedPreferences("media-positions", Context.MODE_PRIVATE);
    }
}
