package unnamed;

/**
 * Where the sign-in tokens ("token", "refresh-token") are kept: the Continuum SDK's preferences,
 * set when the SDK is built.
 */
public class PreferenceStore {

    public static PreferenceHolder instance;
}
