package unnamed;

/**
 * Handed to AssetReader, which reads nothing from it yet.
 */
public class AssetFileResolver {
}
