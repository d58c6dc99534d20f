package unnamed;

public class StringCharReader extends JsonLiteralReader {
    public String source;

    public StringCharReader(int lim) {
        super(lim);
    }

    @Override
    public void nextChar() {
        position++;
        // startPosition serves as the exclusive end, and source must be set before the first call.
        if (position >= startPosition) {
            current = '\u001a';
        } else {
            current = source.charAt(position);
        }
    }

    @Override
    public void nextCharOrThrow() throws JsonSyntaxException {
        position++;
        if (position >= startPosition) {
            current = '\u001a';
            // The reported error position is position - 1, the last index that was read.
            throw new JsonSyntaxException(position - 1, 3, "EOF");
        }

        current = source.charAt(position);
    }

    @Override
    public void skipChar() {
        position++;
        if (position >= startPosition) {
            current = '\u001a';
        } else {
            current = source.charAt(position);
        }
    }

    @Override
    public void reportSpan(int start, int end) {
        int i = start;
        // Trims whitespace at both ends but keeps at least one character when end > start; for
        // example, a span of three spaces yields one space.
        while (i < end - 1 && Character.isWhitespace(source.charAt(i))) {
            i++;
        }

        while (i < end - 1 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }

        text = source.substring(i, end);
    }
}
