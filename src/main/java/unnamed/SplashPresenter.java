package unnamed;

import rx.Subscription;

/**
 * The splash screen's locale loading: holds the screen, the locale provider and the running load
 * (none at first), which the screen replaces on each locale broadcast and cancels when it closes.
 */
public class SplashPresenter {

    public final SplashContract view;
    public final LocaleProvider localeProvider;
    public Subscription subscription = new EmptySubscription();

    public SplashPresenter(SplashContract view, LocaleProvider localeProvider) {
        this.view = view;
        this.localeProvider = localeProvider;
    }
}
