/*
 * Contract for observable lists of AssetReference, either unfiltered or for a given name.
 */
package unnamed;

import java.util.List;

import rx.Observable;

public interface ItemRepository {

    Observable<List<AssetReference>> getAllItems();

    Observable<List<AssetReference>> getItemsByName(String name);

}
