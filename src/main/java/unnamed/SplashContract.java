package unnamed;

/**
 * The splash screen as its presenter sees it: it is told the locale to go on with.
 */
public interface SplashContract {

    void onLocaleSet(String locale);
}
