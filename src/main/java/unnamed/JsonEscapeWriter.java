package unnamed;

import java.io.IOException;

public class JsonEscapeWriter {

	public static final JsonEscapeWriter DEFAULT = new JsonEscapeWriter(0);

	public boolean escapeUnicode;
	public boolean escapeSlash;
	public boolean escapeNonAscii;
	public boolean ignoreNull;

	public JsonStrings.QuoteChecker quoteStringPolicy;
	public JsonStrings.QuoteChecker quoteNamePolicy;

    // Escaping
    public JsonStrings.Escaper escapePolicy;

	/**
	 * A set bit turns off escapeUnicode (1), escapeNonAscii (2) or escapeSlash (4). Bit 0x10 turns
	 * on ignoreNull, which leaves out null fields and map values, and bit 8 picks the numeric quote
	 * checker. DEFAULT (0) enables every escape and writes nulls.
	 */
	public JsonEscapeWriter(int features) {
        this.escapeUnicode = 0 == (features & 1);
		this.escapeSlash = 0 == (features & 4);
		this.escapeNonAscii = 0 == (features & 2);
		this.ignoreNull = 0 < (features & 0x10);

		JsonStrings.QuoteChecker base = 0 < (features & 8) ? JsonStrings.numericQuoteChecker :
            JsonStrings.strictQuoteChecker;
        this.quoteStringPolicy = escapeSlash ? JsonStrings.alwaysQuoteChecker : base;
        this.quoteNamePolicy = escapeUnicode ? JsonStrings.alwaysQuoteChecker : base;
        this.escapePolicy = escapeNonAscii ? JsonStrings.strictEscaper : JsonStrings.lenientEscaper;

	}

	public void writeString(Appendable appendable, String value) throws IOException {
		// A value the policy declines to quote is appended raw, with no escaping.
		if (quoteStringPolicy.shouldQuote(value)) {
            appendable.append('"');
            JsonEscaping.escape(value, appendable, this);
            appendable.append('"');
        } else {
            appendable.append(value);
        }
	}
}
