/*
 * One lookup: a node's related assets for a usage and language, emitted once.
 */
package unnamed;

import java.util.List;

import rx.Single;

public interface AssetRepository {

    Single<List<AssetReference>> queryRelatedAssets(String pid, String usage, String language);
}
