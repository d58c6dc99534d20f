package unnamed;

/**
 * Where the onboarding keeps which scenes it has shown; PrefsOnboardingStore is the one the app uses.
 */
public interface OnboardingStore {
}
