/*
 * Chooses the app language from the list of available locales: an empty list means the stored
 * preference, one locale is used directly, and several locales show a picker.
 */
package unnamed;

import android.view.View;

import io.calvaza.app.activities.SplashActivity;

import java.util.List;

import rx.functions.Action1;

public class SplashLocaleAction implements Action1 {

    public final SplashPresenter presenter;

    public SplashLocaleAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        List locales = (List) o;
        if (locales.isEmpty()) {
            // Uses the provider's stored locale; this requires localeProvider to be a
            // PreferenceLocaleProvider and the view to be a SplashActivity, otherwise
            // ClassCastException is thrown.
            String language = ((PreferenceLocaleProvider) presenter.localeProvider).getLocale();
            ((SplashActivity) presenter.view).onLocaleSet(language);
        } else if (locales.size() == 1) {
            ((SplashActivity) presenter.view).onLocaleSet((String) locales.get(0));
        } else {
            SplashActivity splashActivity = (SplashActivity) presenter.view;
            // No locale is chosen here; the list is only shown so the user can pick one.
            splashActivity.languageList.setLocales(locales);
            splashActivity.languageList.setVisibility(View.VISIBLE);
        }
    }
}
