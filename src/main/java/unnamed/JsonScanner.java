package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Base of the JSON readers: the current character, its position, the text of the last token and
 * the shared scanning steps. Subclasses move through their input with nextChar.
 */
public abstract class JsonScanner {

    public static final char EOI = '\u001a';

    /**
     * The characters that end an unquoted token.
     */
    public static final boolean[] STOP_CHARS = new boolean[126];

    static {
        STOP_CHARS[','] = true;
        STOP_CHARS[':'] = true;
        STOP_CHARS[']'] = true;
        STOP_CHARS['}'] = true;
        STOP_CHARS[EOI] = true;
    }

    /**
     * Mode bits.
     */
    public static final int LENIENT = 1;
    public static final int ACCEPT_SINGLE_QUOTE = 2;
    public static final int IGNORE_CONTROL_CHARS = 4;
    public static final int REJECT_DELETE = 8;

    public final boolean lenient;
    public final boolean acceptSingleQuote;
    public final boolean ignoreControlChars;
    public final boolean rejectDelete;

    public char current;
    public int position;
    public String text;
    public boolean textComplete;
    public final TextBuffer buffer = new TextBuffer();

    public JsonScanner(int mode) {
        lenient = (mode & LENIENT) != 0;
        acceptSingleQuote = (mode & ACCEPT_SINGLE_QUOTE) != 0;
        ignoreControlChars = (mode & IGNORE_CONTROL_CHARS) != 0;
        rejectDelete = (mode & REJECT_DELETE) != 0;
    }

    public abstract void nextChar();

    public abstract void nextCharOrThrow() throws JsonSyntaxException;

    public abstract void skipChar();

    public abstract void skipRest(boolean[] stopAt) throws IOException;

    public abstract Object readNumberOrLiteral(boolean[] stopAt) throws JsonSyntaxException, IOException;

    public abstract void readQuotedString() throws JsonSyntaxException, IOException;

    /**
     * Keeps the current character in the buffer and moves on.
     */
    public void advance() {
        buffer.append(current);
        nextChar();
    }

    public void skipDigits() {
        while (current >= '0' && current <= '9') {
            advance();
        }
    }

    public void skipWhitespace() {
        while (current <= ' ' && current != EOI) {
            nextChar();
        }
    }

    /**
     * Moves on until a stop character or the end.
     */
    public void skipTo(boolean[] stopAt) {
        while (current != EOI && !(current < stopAt.length && stopAt[current])) {
            nextChar();
        }
    }

    /**
     * The text, when no span was reported for it, is what the buffer holds.
     */
    public void completeText() {
        if (text == null) {
            text = buffer.toString();
        }
        textComplete = true;
    }

    public Object parseDecimal() {
        return Double.valueOf(text);
    }

    /**
     * The smallest of Integer, Long and BigInteger that holds s.
     */
    public Object parseInteger(String s) {
        try {
            long value = Long.parseLong(s);
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        } catch (NumberFormatException e) {
            return new BigInteger(s);
        }
    }

    /**
     * Reads the quoted string that starts at the current character, with its escapes, into text,
     * and moves past its closing quote.
     */
    public void readEscapedString() throws JsonSyntaxException {
        char delim = current;
        for (;;) {
            nextCharOrThrow();
            char c = current;
            if (c == delim) {
                nextChar();
                text = buffer.toString();
                return;
            }
            if (c == '\\') {
                nextCharOrThrow();
                switch (current) {
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case 'n': c = '\n'; break;
                    case 'r': c = '\r'; break;
                    case 't': c = '\t'; break;
                    case 'u':
                        int code = 0;
                        for (int i = 0; i < 4; i++) {
                            nextCharOrThrow();
                            int digit = Character.digit(current, 16);
                            if (digit < 0) {
                                throw new JsonSyntaxException(position, 0, current);
                            }
                            code = code * 16 + digit;
                        }
                        c = (char) code;
                        break;
                    case '"':
                    case '\'':
                    case '\\':
                    case '/':
                        c = current;
                        break;
                    default:
                        throw new JsonSyntaxException(position, 0, current);
                }
            } else if (!ignoreControlChars && (c <= 31 || (c == 127 && rejectDelete))) {
                throw new JsonSyntaxException(position, 0, c);
            }
            buffer.append(c);
        }
    }

    /**
     * The characters of the token being read; index is that of the last one, -1 when empty.
     */
    public static final class TextBuffer {

        public char[] chars = new char[32];
        public int index = -1;

        public void append(char c) {
            if (++index == chars.length) {
                chars = java.util.Arrays.copyOf(chars, chars.length * 2);
            }
            chars[index] = c;
        }

        @Override
        public String toString() {
            return new String(chars, 0, index + 1);
        }
    }
}
