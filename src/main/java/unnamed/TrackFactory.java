package unnamed;

/**
 * What a tour step's assets are turned into pages with: where each asset's file is read from, and
 * which kind of page (image, video, audio) its MIME type makes.
 */
public class TrackFactory {

    public final AssetProvider uriResolver = ContinuumSdk.buildAssetProvider();
    public final Converter<AssetReference, ViewType> assetConverter = new MediaTypeConverter();
}
