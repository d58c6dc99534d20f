package unnamed;

/**
 * Hands a URL on unchanged.
 */
public class DefaultMapper implements Converter<String, String> {

    @Override
    public String convert(String url) {
        return url;
    }
}
