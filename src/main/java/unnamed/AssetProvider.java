package unnamed;

import android.net.Uri;

/**
 * Where an asset can be read from.
 */
public interface AssetProvider {

    Uri getUri(ImageScope scope, AssetReference reference);

    /** Null when there is no asset (no reference), so that callers fall back to their default. */
    default Uri resolve(ImageScope scope, AssetReference reference) {
        return reference == null ? null : getUri(scope, reference);
    }
}
