/*
 * String helpers: capitalization, replacement of one zero UUID form, and removal of matching
 * delimiters.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class TextUtils2 {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String capitalize(String original) {
        if (original != null && !original.isEmpty()) {
            // Locale.ROOT keeps the case mapping the same in every locale; for example, "hELLO
            // wORLD" becomes "Hello world".
            String temp = original.substring(0, 1).toUpperCase(Locale.ROOT);
            temp += original.substring(1).toLowerCase(Locale.ROOT);
            return temp;
        }

        return original;
    }

    /**
     * Replaces 0000-0000 with 00000000-0000-0000-0000-000000000000.
     */
    public static String normalizeZeroUuid(final String uuid) {
        // The uuid must not be null, because equals is called on it.
        return uuid.equals("0000-0000") ? "00000000-0000-0000-0000-000000000000" : uuid;
    }

    public static String removeSurrounding(String value, String delimiter) {
        if (value != null && value.startsWith(delimiter) && value.endsWith(delimiter)) {
            // For example, "'x'" with delimiter "'" gives "x"; any other value, including null, is
            // returned unchanged.
            return value.substring(delimiter.length(), value.length() - delimiter.length());
        }

        return value;
    }
}
