package unnamed;

import android.content.SharedPreferences;

public class PrefsWrapper implements PreferenceHolder {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsWrapper(SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.preferences = preferences;
        this.editor = editor;
    }

    // For ActionIntentConverter: the tour kept in these preferences (null when none is).
    public String getTourId() {
        return preferences.getString("tour-id", null);
    }
}
