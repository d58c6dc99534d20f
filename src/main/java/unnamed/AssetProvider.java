package unnamed;

import android.net.Uri;

/**
 * Where an asset can be read from.
 */
public interface AssetProvider {

    Uri getUri(ImageScope scope, AssetReference reference);

    default Uri resolve(ImageScope scope, AssetReference reference) {
        return getUri(scope, reference);
    }
}
