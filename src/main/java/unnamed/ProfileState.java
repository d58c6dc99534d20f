package unnamed;

/**
 * The current visitor's profile, as the menu shows it.
 */
public class ProfileState {

    public final ProfileAccessor profile;

    public ProfileState(ProfileAccessor profile) {
        this.profile = profile;
    }
}
