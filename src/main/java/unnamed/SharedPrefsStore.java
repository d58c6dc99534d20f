package unnamed;

import android.content.SharedPreferences;

/**
 * Preferences kept in SharedPreferences, under the name most screens use.
 */
public class SharedPrefsStore extends SharedPrefsSource {

    public SharedPrefsStore(SharedPreferences preferences, SharedPreferences.Editor editor) {
        super(preferences);
    }
}
