/*
 * Declares rx Observable streams of menu items, summaries, stats, favorites and an item looked up
 * by id.
 */
package unnamed;

import rx.Observable;

public interface TilesetSource {

    Observable<LinkMenuItem> observeItems();

    Observable<LinkItem> observeSummaries();

    Observable<Exhibit> observeStats();

    Observable observeById(String id);

    Observable<LinkMenuItem> observeFavorites();

}
