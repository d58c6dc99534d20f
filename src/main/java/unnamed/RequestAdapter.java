package unnamed;

/**
 * Names an asset by its name.
 */
public class RequestAdapter implements Converter<AssetReference, String> {

    @Override
    public String convert(AssetReference reference) {
        return reference.name;
    }
}
