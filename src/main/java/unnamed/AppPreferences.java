package unnamed;

import android.content.SharedPreferences;

/**
 * Shared preferences with one editor for the writes.
 */
public class AppPreferences {

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }
}
