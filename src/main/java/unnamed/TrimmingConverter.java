/*
 * Converter that renders an HTML string through htmlToSpanned and returns its text with
 * surrounding whitespace trimmed.
 */
package unnamed;

public class TrimmingConverter implements Converter {

    @Override
    public Object convert(Object value) {
        String cleaned = CommonUtils.htmlToSpanned((String) value).toString();
        return cleaned.trim();
    }

}
