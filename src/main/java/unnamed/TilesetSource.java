package unnamed;

import rx.Observable;

/**
 * Exposes reads as rx Observables; observeById takes one item id.
 */
public interface TilesetSource {

    Observable<MenuItem2> observeItems();

    Observable<LinkItem> observeSummaries();

    Observable<Exhibit> observeStats();

    Observable observeById(String id);

    Observable<MenuItem2> observeFavorites();

}
