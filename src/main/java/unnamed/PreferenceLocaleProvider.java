/*
 * Reads the user locale from the preference key user-locale and falls back to fr_FR. The language
 * is the part before the first underscore, so fr_FR gives fr.
 */
package unnamed;

import java.util.List;

public class PreferenceLocaleProvider implements LocaleProvider {

    public final PrefsSource preferences;

    public PreferenceLocaleProvider(PrefsSource preferences, String language, Provider<List<String>> supportedLocales) {
        this.preferences = preferences;
        this.supportedLocales = supportedLocales;
    }

    public final Provider<List<String>> supportedLocales;

    public String getLocale() {
        String value = preferences.getString("user-locale", null);
        return value == null ? "fr_FR" : value;
    }

    public String getLanguage() {
        String locale = getLocale();
        // Without an underscore, split returns the whole string; for example, de stays de.
        return locale.split("_")[0];
    }

}
