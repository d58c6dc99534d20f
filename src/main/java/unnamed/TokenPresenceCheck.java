package unnamed;

public class TokenPresenceCheck implements LoggedInCheck {
    public final PreferenceHolder authStorage;

    public TokenPresenceCheck(PreferenceHolder authStorage) {
        this.authStorage = authStorage;
    }

    @Override
    public boolean isLoggedIn() {
        // Any non-null stored token counts as logged in. authStorage must be a
        // PrefsWrapper or the cast throws.
        return ((PrefsWrapper) authStorage).preferences.getString("token", null) != null;
    }
}
