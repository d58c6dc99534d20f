/*
 * Writes a long[] as a JSON array of decimal numbers with no spaces: for example, {1, -2} becomes
 * [1,-2] and an empty array becomes [].
 */
package unnamed;

import java.io.IOException;

public class LongArrayWriter implements JsonTypeWriter<long[]> {


    public LongArrayWriter(EscaperOptions escaperOptions) {
    }

    @Override
    public void write(Object value, Appendable writer, JsonEscapeWriter escapeWriter) throws IOException {
        long[] array = (long[]) value;
        writer.append('[');
        // The flag skips the comma before the first entry only.
        boolean needClosingSeparator = false;
        for (long entry : array) {
            if (needClosingSeparator) {
                writer.append(',');
            } else {
                needClosingSeparator = true;
            }
            writer.append(Long.toString(entry));
        }
        writer.append(']');
    }
}
