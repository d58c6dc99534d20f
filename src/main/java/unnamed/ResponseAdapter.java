package unnamed;

/**
 * Names an asset by its key.
 */
public class ResponseAdapter implements Converter<AssetReference, String> {

    @Override
    public String convert(AssetReference reference) {
        return reference.key;
    }
}
