/*
 * Reads and writes profile fields in shared preferences, reaching the preferences and their editor
 * by casting store to SharedPrefsSource, so any other PrefsSource fails with a ClassCastException.
 * Each setter puts one key and calls apply, which updates memory at once and writes to disk in the
 * background. The name and e-mail getters return an empty string when unset; the user id, the
 * password and a missing avatar file return null.
 */
package unnamed;

import java.io.File;

/**
 * Stores the user's profile: first and last name, e-mail, avatar path and sync state.
 */
public class ProfilePreferences implements ProfileAccessor {
    public final PrefsSource store;

    public ProfilePreferences(PrefsSource store) {
        this.store = store;
    }

    @Override
    public void setAvatarPath(String path) {
        SharedPrefsSource source = (SharedPrefsSource) store;
        source.editor.putString("profile-avatar-path", path);
        source.editor.apply();
    }

    @Override
    public void setSynced(boolean synced) {
        SharedPrefsSource source = (SharedPrefsSource) store;
        // Stored inverted as need-sync, so setSynced(true) writes false and isNeedSync then
        // returns false.
        source.editor.putBoolean("profile-need-sync", !synced);
        source.editor.apply();
    }

    @Override
    public String getEmail() {
        String v = ((SharedPrefsSource) store).preferences.getString("profile-email", null);
        return (v != null) ? v : "";
    }

    @Override
    public boolean isNeedSync() {
        // Defaults to false, so a profile never marked unsynced is treated as synced.
        return ((SharedPrefsSource) store).preferences.getBoolean("profile-need-sync", false);
    }

    @Override
    public void setLastName(String lastName) {
        SharedPrefsSource source = (SharedPrefsSource) store;
        source.editor.putString("profile-last-name", lastName);
        source.editor.apply();
    }

    @Override
    public String getAvatarPath() {
        String path = ((SharedPrefsSource) store).preferences.getString("profile-avatar-path", null);
        // A stored path whose file no longer exists reads as null.
        if(path != null && new File(path).exists()) {
            return path;
        } else {
            return null;
        }
    }

    @Override
    public void setFirstName(String firstName) {
        SharedPrefsSource source = (SharedPrefsSource) store;
        source.editor.putString("profile-first-name", firstName);
        source.editor.apply();
    }

    @Override
    public void setEmail(String email) {
        SharedPrefsSource source = (SharedPrefsSource) store;
        source.editor.putString("profile-email", email);
        source.editor.apply();
    }

    @Override
    public String getFirstName() {
        String v = ((SharedPrefsSource) store).preferences.getString("profile-first-name", null);
        return (v != null) ? v : "";
    }

    @Override
    public String getLastName() {
        String v = ((SharedPrefsSource) store).preferences.getString("profile-last-name", null);
        return (v != null) ? v : "";
    }

    @Override
    public String getFullName() {
        StringBuilder builder = new StringBuilder(getFirstName());
        // The space is added only after a non-empty first name, and trim drops it when the last
        // name is empty; for example, First with an empty last name gives First.
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(getLastName());
        return builder.toString().trim();
    }

    // For CrmLifecycleCallbacks: the account's id and password, null when unset.
    @Override
    public String getUserId() {
        return ((SharedPrefsSource) store).preferences.getString("profile-user-id", null);
    }

    @Override
    public String getPassword() {
        return ((SharedPrefsSource) store).preferences.getString("profile-password", null);
    }
}
