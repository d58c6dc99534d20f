package unnamed;

import java.io.IOException;

/**
 * Utilities for formatting strings in JSON format.
 */
public class JsonStrings {

    /**
     * Determines whether or not a specified string should be enclosed in quotes.
     */
    public static interface QuoteChecker {
        public boolean shouldQuote(String s);
    }

    /**
     * This interface represents a contract for string escaping.
     */
    public static interface Escaper {
        public void escape(String s, Appendable out);
    }

    /**
     * None of these classes keeps state, so one shared instance can serve every caller.
     */
    public static final QuoteChecker strictQuoteChecker = new StrictQuoteChecker();
    public static final QuoteChecker alwaysQuoteChecker = new AlwaysQuoteChecker();
    public static final QuoteChecker numericQuoteChecker = new NumericQuoteChecker();
    public static final Escaper lenientEscaper = new LenientEscaper();
    public static final Escaper strictEscaper = new StrictEscaper();

    public static class StrictEscaper implements Escaper {

        public StrictEscaper() {
        }

        @Override
        public void escape(String string, Appendable out) {
            try {
                for (int i = 0, length = string.length(); i < length; i++) {
                    char c = string.charAt(i);
                    switch (c) {
                        case '"':
                            out.append("\\\"");
                            break;
                        case '\\':
                            out.append("\\\\");
                            break;
                        // This is the only difference from LenientEscaper: a forward slash is
                        // written as \/.
                        case '/':
                            out.append("\\/");
                            break;
                        case '\b':
                            out.append("\\b");
                            break;
                        case '\f':
                            out.append("\\f");
                            break;
                        case '\n':
                            out.append("\\n");
                            break;
                        case '\r':
                            out.append("\\r");
                            break;
                        case '\t':
                            out.append("\\t");
                            break;
                        default:
                            if (isUnsafeChar(c)) {
                                out.append("\\u");
                                out.append("0123456789ABCDEF".charAt((c >> 12) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 8) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 4) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 0) & 0xf));
                            } else {
                                out.append(c);
                            }
                            break;
                    }
                }
            } catch (IOException e) {
                // Appendable.append declares IOException. It is rethrown unchecked, without the
                // original exception as its cause.
                throw new RuntimeException("Impossible Error"); // Impossible error.
            }
        }
    }

    /**
     * JSON-specific escaper like {@link StrictEscaper}, but forward slashes are left as they are.
     */
    public static class LenientEscaper implements Escaper {

        @Override
        public void escape(String string, Appendable out) {
            try {
                for (int i = 0, length = string.length(); i < length; i++) {
                    char c = string.charAt(i);
                    switch (c) {
                        case '"':
                            out.append("\\\"");
                            break;

                        case '\\':
                            out.append("\\\\");
                            break;

                        case '\b':
                            out.append("\\b");
                            break;

                        case '\f':
                            out.append("\\f");
                            break;

                        case '\n':
                            out.append("\\n");
                            break;

                        case '\r':
                            out.append("\\r");
                            break;

                        case '\t':
                            out.append("\\t");
                            break;

                        default:
                            if (isUnsafeChar(c)) {
                                out.append("\\u");
                                out.append("0123456789ABCDEF".charAt((c >> 12) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 8) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 4) & 0xf));
                                out.append("0123456789ABCDEF".charAt((c >> 0) & 0xf));
                            } else {
                                out.append(c);
                            }
                            break;
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Impossible Exeption"); // impossible.
            }
        }
    }

    /**
     * Returns true if this character is a part of a structural json character.
     */
    public static boolean isStructuralChar(char ch) {
        switch (ch) {
            case '{':
            case '[':
            case ',':
            case '}':
            case ']':
            case ':':
            // Single and double quotes count as structural here, as well as the JSON brackets,
            // comma and colon.
            case '\'':
            case '"':
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true if this character requires escaping in a string.
     */
    public static boolean isUnsafeChar(char c) {
        // Three ranges qualify: U+0000–U+001F, U+007F–U+009F and U+2000–U+20FF. Every other
        // character, ASCII or not, is written as is.
        return (c >= 0x0000 && c <= 0x001F) || (c >= 0x007F && c <= 0x009F) || (c >= 0x2000 && c <= 0x20FF);
    }

    /**
     * A quote checker that quotes strings with structural or unsafe characters, keywords and
     * numeric strings.
     */
    public static class NumericQuoteChecker implements QuoteChecker {

        @Override
        public boolean shouldQuote(String s) {
            // A null string is never quoted, and an empty one always is.
            if (s == null) {
                return false;
            }
            int length = s.length();
            if (length == 0) {
                return true;
            }
            // If the string has whitespace at the start or the end, quote it
            if (s.trim() != s) {
                return true;
            }
            // If the string contains any structural characters, quote it.
            char ch = s.charAt(0);
            if (isStructuralChar(ch) || isUnsafeChar(ch)) {
                return true;
            }
            // After the first character only }, ], comma and colon force quoting. An inner {, [ or
            // quote does not.
            for (int i = 1; i < length; i++) {
                ch = s.charAt(i);
                boolean structural = ch == '}' || ch == ']' || ch == ',' || ch == ':';
                if (structural || isUnsafeChar(ch)) {
                    return true;
                }
            }
            // If the string was a JSON keyword, quote it.
            if (isKeyword(s)) {
                return true;
            }
            // If the string is numeric, quote it.
            ch = s.charAt(0);
            // Quotes only when the whole string reads as a number: optional '-', digits, an
            // optional '.' with digits, and an optional exponent. "12", "-1.5e+3", "1." and "-"
            // are quoted, while "1E", "1E-" and "12ab" are not.
            if (ch >= '0' && ch <= '9' || ch == '-') {
                int i;
                for (i = 1; i < length; i++) { // integer part.
                    ch = s.charAt(i);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                }
                if (i == length) {
                    return true;
                }
                if (ch == '.') { // Optional decimal part.
                    i++;
                }
                for (; i < length; i++) { //Optional decimal digits.
                    ch = s.charAt(i);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                }
                if (i == length) {
                    return true;
                }
                if (ch == 'E' || ch == 'e') { // Optional exponent.
                    i++;
                    if (i == length) { // 1E
                        return false;
                    }
                    ch = s.charAt(i);
                    if (ch == '+' || ch == '-') {
                        i++;
                    }
                }
                if (i == length) { // 1E- or 1E+
                    return false;
                }
                for (; i < length; i++) { // Final digits.
                    ch = s.charAt(i);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                }
                return (i == length);
            }
            return false;
        }
    }

    /**
     * Returns true if the string is one of {@code null}, {@code true}, {@code false} or {@code NaN}.
     */
    public static boolean isKeyword(String s) {
        // fast path
        if (s.length() < 3) {
            return false;
        }

        char ch = s.charAt(0);
        switch (ch) {
            case 'n':
                return s.equals("null");
            case 't':
                return s.equals("true");
            case 'f':
                return s.equals("false");
            case 'N':
                return s.equals("NaN");
        }
        return false;
    }

    /**
     * A quote checker that quotes strings starting like a number, strings with whitespace,
     * structural or unsafe characters, and keywords.
     */
    public static class StrictQuoteChecker implements QuoteChecker {

        /**
         * Quotes more than NumericQuoteChecker. It quotes any string starting with a digit or '-',
         * such as "-abc" or "1x", and structural characters at any position.
         */
        @Override
        public boolean shouldQuote(String s) {
            if (s == null) {
                return false;
            }
            int length = s.length();
            if (length == 0) {
                return true;
            }
            // If the string has whitespace at the start or the end, quote it
            if (s.trim() != s) {
                return true;
            }
            // If the string starts like a number, quote it.
            char ch = s.charAt(0);
            if (ch >= '0' && ch <= '9' || ch == '-') {
                return true;
            }
            for (int i = 0; i < length; i++) {
                ch = s.charAt(i);

                // Inner whitespace forces quoting here, whereas NumericQuoteChecker only looks at
                // the ends.
                if (ch == '\r' || ch == '\n' || ch == '\t' || ch == ' ') {
                    return true;
                }
                if (isStructuralChar(ch)) {
                    return true;
                }
                if (ch == '\b' || ch == '\f' || ch == '\n') {
                    return true;
                }
                if (isUnsafeChar(ch)) {
                    return true;
                }
            }
            // If the string was a JSON keyword, quote it.
            if (isKeyword(s)) {
                return true;
            }
            return false;
        }
    }

    /**
     * A quote checker that quotes everything.
     */
    public static class AlwaysQuoteChecker implements QuoteChecker {

        /**
         * Returns true even for null and empty strings.
         */
        @Override
        public boolean shouldQuote(String s) {
            return true;
        }
    }
}
