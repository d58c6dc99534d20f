package unnamed;

/**
 * The visitor's locale, e.g. "fr_FR", and its language, e.g. "fr".
 */
public interface LocaleProvider {

    String getLocale();

    String getLanguage();
}
