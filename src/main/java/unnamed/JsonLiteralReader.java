/*
 * Extends a JSON scanner so the number reader and skipRest report the span of text they consumed
 * through reportSpan. readNumberOrLiteral walks an integer part, an optional fraction and an
 * optional exponent, then skips whitespace. A number is parsed only if the next character ends the
 * token. Otherwise the reader skips to a stop character and returns the raw text when lenient, or
 * throws. readQuotedString finds the closing delimiter by searching the whole source. It checks
 * backslash-free strings directly and hands strings with escapes to readEscapedString.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonLiteralReader extends JsonScanner {

    /**
     * Position reported in the error when a quoted string has no closing delimiter.
     */
    public int startPosition;

    public JsonLiteralReader(int mode) {
        super(mode);
    }

    /**
     * Called with the start and end positions of text that was read or skipped.
     */
    public abstract void reportSpan(int from, int to);

    @Override
    public void skipRest(boolean[] stopAt) throws IOException {
        // The start is captured before skipping so the reported span covers exactly the skipped
        // text.
        final int start = position;
        skipTo(stopAt);
        reportSpan(start, position);
    }

    @Override
    public Object readNumberOrLiteral(boolean[] stopAt) throws JsonSyntaxException, IOException {
        final int start = this.position;
        // The first character, a sign or a digit, is consumed without any check; digits follow.
        this.advance();
        this.skipDigits();

        if (this.current == '.' || this.current == 'E' || this.current == 'e') {
            if (this.current == '.') {
                this.advance();
                this.skipDigits();
            }
            if (this.current == 'E' || this.current == 'e') {
                // The exponent marker goes into buffer as uppercase 'E' whether the input had 'e'
                // or 'E'.
                this.buffer.append('E');
                this.advance();
                // An exponent marker must be followed by a sign or a digit. For example, "1e,"
                // reaches the branch below with current at ','. That branch skips to a stop
                // character, then returns the text when lenient or throws.
                if (this.current == '+' || this.current == '-' || (this.current >= '0' && this.current <= '9')) {
                    this.buffer.append(this.current);
                    this.advance();
                    this.skipDigits();
                    this.skipWhitespace();
                    // The token counts as finished if the next character is a stop character for
                    // this call, is 0x1A, or has a code of '~' or above; anything else means
                    // trailing junk.
                    if (this.current < '\0' || this.current >= '~' || stopAt[this.current] || this.current == '\u001a') {
                        this.reportSpan(start, position);
                        return this.parseDecimal();
                    }
                    this.skipTo(stopAt);
                    this.reportSpan(start, position);
                    if (this.lenient) {
                        return this.text;
                    }
                    throw new JsonSyntaxException(position, 1, this.text);
                }
                this.skipTo(stopAt);
                this.reportSpan(start, position);
                if (this.lenient) {
                    // Only this lenient branch fills in text before returning it, and only when
                    // textComplete is false.
                    if (!this.textComplete) {
                        this.completeText();
                    }
                    return this.text;
                }
                throw new JsonSyntaxException(position, 1, this.text);
            }
            // A fraction without an exponent, such as "1.5" followed by ',', reaches here and is
            // parsed as a decimal.
            this.skipWhitespace();
            if (this.current < '\0' || this.current >= '~' || stopAt[this.current] || this.current == '\u001a') {
                this.reportSpan(start, position);
                return this.parseDecimal();
            }
            this.skipTo(stopAt);
            this.reportSpan(start, position);
            if (this.lenient) {
                return this.text;
            }
            throw new JsonSyntaxException(position, 1, this.text);
        }

        // A plain integer, such as "42" followed by a stop character, goes to parseInteger.
        this.skipWhitespace();
        if (this.current < '\0' || this.current >= '~' || stopAt[this.current] || this.current == '\u001a') {
            this.reportSpan(start, position);
            return this.parseInteger(this.text);
        }

        this.skipTo(stopAt);
        this.reportSpan(start, position);
        if (this.lenient) {
            return this.text;
        }

        throw new JsonSyntaxException(position, 1, this.text);
    }

    @Override
    public void readQuotedString() throws JsonSyntaxException, IOException {
        // A single quote is read as a delimiter only when acceptSingleQuote is set; a single quote
        // without it is handled as lenient unquoted text or rejected.
        if (acceptSingleQuote || this.current != '\'') {
            final char delim = current;
            final int start = position + 1;

            // The cast requires this scanner to be a StringCharReader, whose full source string is
            // searched for the closing delimiter.
            StringCharReader stringReader = (StringCharReader) this;

            // This finds the first matching delimiter after the opening one, even an escaped one.
            // Such a string contains a backslash, though, so readEscapedString re-reads it.
            final int end = stringReader.source.indexOf(delim, start);
            if (end == -1) {
                throw new JsonSyntaxException(startPosition, 3, null);
            }

            // text excludes both delimiters: for source "ab" in double quotes with position 0, end
            // is 3 and text is ab.
            stringReader.text = stringReader.source.substring(position + 1, end);

            if (text.indexOf('\\') == -1) {
                if (!ignoreControlChars) {
                    // Unless ignoreControlChars is set, codes 0 to 31 are always rejected and 127
                    // only when rejectDelete is set.
                    for (int i = 0, len = text.length(); i < len; i = i + 1) {
                        final char c = text.charAt(i);
                        if (c >= 0) {
                            if (c <= 31) {
                                throw new JsonSyntaxException(position + i, 0, c);
                            }
                            if (c == 127 && rejectDelete) {
                                throw new JsonSyntaxException(position + i, 0, c);
                            }
                        }
                    }
                }

                // Jumping to the closing delimiter and advancing once leaves current on the
                // character after the string.
                position = end;
                advance();
            } else {
                // The buffer index is reset before readEscapedString rebuilds the string from its
                // escapes.
                buffer.index = -1;
                readEscapedString();
            }
        } else if (lenient) {
            // In lenient mode an unquoted value runs up to the shared STOP_CHARS table, and its
            // span is reported.
            final boolean[] quoteStops = JsonScanner.STOP_CHARS;
            final int start = position;

            skipTo(quoteStops);
            reportSpan(start, position);
        } else {
            throw new JsonSyntaxException(position, 0, current);
        }
    }

}
