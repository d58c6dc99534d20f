/*
 * Reads strings straight from the given SharedPreferences. The one editor is made once in the
 * constructor and kept for writes; getString does not use it.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Preferences kept in SharedPreferences, with one editor for the writes.
 */
public class SharedPrefsSource implements PrefsSource {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SharedPrefsSource(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
