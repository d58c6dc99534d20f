package unnamed;

/**
 * Where the login tokens are kept; PrefsWrapper is the one the app uses.
 */
public interface PreferenceHolder {
}
