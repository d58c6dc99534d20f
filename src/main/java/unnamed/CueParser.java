package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.regex.Pattern;

/**
 * Reads tokens from style sheet text, skipping whitespace and comments.
 */
public final class CueParser {

    /**
     * Matches a bracketed voice tag of the form [voice="..."] and captures the quoted text, which
     * cannot itself contain a double quote.
     */
    public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    public final ParsableByteArray scratch;
    public final StringBuilder builder;

    public CueParser() {
        scratch = new ParsableByteArray();
        builder = new StringBuilder();
    }

    /**
     * Stops before the first byte outside the token set and does not consume it, so input that
     * starts with such a byte yields an empty string and leaves the position unchanged; the
     * builder is cleared first and holds the token afterwards.
     */
    public static String readToken(ParsableByteArray parsableByteArray, StringBuilder builder) {
        builder.setLength(0);
        // Assume the previous token is not needed.
        int i = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        boolean tokenRead = false;
        while (i < limit && !tokenRead) {
            char c = (char) parsableByteArray.getData()[i];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                i++;
                builder.append(c);
            } else {
                tokenRead = true;
            }
        }
        parsableByteArray.skipBytes(i - parsableByteArray.getPosition());
        return builder.toString();
    }

    public static String readNextToken(ParsableByteArray parsableByteArray, StringBuilder builder) {
        skipWhitespaceAndComments(parsableByteArray);
        // Null is returned only when whitespace and comments run to the end of the data.
        if (parsableByteArray.bytesLeft() == 0) {
            return null;
        }
        String token = readToken(parsableByteArray, builder);
        if (!"".equals(token)) {
            return token;
        }
        // A byte outside the token set, such as '{' or ':', is consumed and returned as a
        // one-character token, so every call advances while data remains.
        return StringUtils.newBuilder("").append((char) parsableByteArray.readUnsignedByte()).toString();
    }

    public static void skipWhitespaceAndComments(ParsableByteArray parsableByteArray) {
        boolean foundEndOfCueLine = false;
        while (parsableByteArray.bytesLeft() > 0 && !foundEndOfCueLine) {
            if (!skipWhitespace(parsableByteArray) && !skipComment(parsableByteArray)) {
                foundEndOfCueLine = true;
            }
        }
    }

    private static boolean skipWhitespace(ParsableByteArray parsableByteArray) {
        int start = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        byte[] data = parsableByteArray.getData();
        boolean spacingFound = false;
        while (start < limit && isSpace((char) data[start])) {
            start++;
            spacingFound = true;
        }
        parsableByteArray.skipBytes(start - parsableByteArray.getPosition());
        return spacingFound;
    }

    private static boolean skipComment(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        byte[] data = parsableByteArray.getData();
        // Check for the start of a comment.
        if (position + 2 > limit || data[position++] != '/' || data[position++] != '*') {
            return false;
        }
        // Skip until the end of the comment.
        while (position + 1 < limit) {
            char skippedChar = (char) data[position++];
            if (skippedChar == '*' && (char) data[position] == '/') {
                limit = position + 1;
                position = limit;
            }
        }
        parsableByteArray.skipBytes(limit - parsableByteArray.getPosition());
        return true;
    }

    private static boolean isSpace(char ch) {
        return ch == '\t' || ch == '\n' || ch == '\f' || ch == '\r' || ch == ' ';
    }

}
