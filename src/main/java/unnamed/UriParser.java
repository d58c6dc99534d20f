package unnamed;

/**
 * An asset key as one path segment: without leading slashes.
 */
public class UriParser implements Converter<String, String> {

    @Override
    public String convert(String key) {
        return key.replaceFirst("^/+", "");
    }
}
