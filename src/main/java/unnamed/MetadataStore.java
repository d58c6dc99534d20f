package unnamed;

/**
 * Keeps a value per asset and scope.
 */
public interface MetadataStore {

    void storeValue(ImageScope scope, String name, String value);
}
