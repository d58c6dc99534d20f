package unnamed;

import android.net.Uri;

/**
 * Where an asset can be read from.
 */
public interface AssetProvider {

    Uri resolve(ImageScope scope, AssetReference reference);
}
