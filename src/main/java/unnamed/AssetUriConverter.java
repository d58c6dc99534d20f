package unnamed;

import android.net.Uri;

/**
 * Converts an asset reference to a URI below the base URI, based on the asset's converted key.
 */
public class AssetUriConverter implements Converter<AssetReference, Uri> {

    public final Converter<String, String> converter;
    public final Uri baseUri;

    public AssetUriConverter(Converter<String, String> converter, Uri baseUri) {
        this.converter = converter;
        this.baseUri = baseUri;
    }

    @Override
    public Uri convert(AssetReference from) {
        // A null reference gives a null URI. Otherwise the result is
        // base/calvaza-ui/inventory-assets/<converted key>, and appendPath encodes the key as a
        // single segment.
        return from == null? null : baseUri
                .buildUpon()
                .appendPath("calvaza-ui")
                .appendPath("inventory-assets")
                .appendPath(converter.convert(from.key))
                .build();
    }
}
