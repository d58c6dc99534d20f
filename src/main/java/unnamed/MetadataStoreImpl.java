/*
 * Stores each value as a string in shared preferences, through the editor it was given. apply
 * writes the value to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the values in shared preferences, under "scope/name".
 */
public class MetadataStoreImpl implements MetadataStore {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public MetadataStoreImpl(SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.preferences = preferences;
        this.editor = editor;
    }

    /**
     * The key is the scope's enum name, a slash, then the value name: scope A with name "b" gives
     * "A/b".
     */
    public String keyFor(ImageScope scope, String name) {
        return scope.name() + "/" + name;
    }

    @Override
    public void storeValue(ImageScope scope, String name, String value) {
        editor.putString(keyFor(scope, name), value).apply();
    }
}
