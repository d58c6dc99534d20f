/*
 * Converter that formats a Long millisecond timestamp with one SimpleDateFormat, built from a
 * pattern and the provider's language. A null input returns null.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatConverter implements Converter {

    public final SimpleDateFormat formatter;

    public DateFormatConverter(String pattern, LocaleProvider localeRepository) {
        // The provider must be a PreferenceLocaleProvider, or the cast throws ClassCastException.
        PreferenceLocaleProvider localeProvider = (PreferenceLocaleProvider) localeRepository;
        this.formatter = new SimpleDateFormat(pattern, new Locale(localeProvider.getLanguage()));
    }

    @Override
    public Object convert(Object value) {
        Long millis = (Long) value;
        if (millis == null) {
            return null;
        }
        return this.formatter.format(millis);
    }

}
