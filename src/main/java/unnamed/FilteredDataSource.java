/*
 * Wraps another TilesetSource and filters only the summaries stream with the predicate. Items,
 * stats, lookups by id and favorites come straight from the delegate, and getTiles returns the
 * same filtered summaries.
 */
package unnamed;

import rx.Observable;

public class FilteredDataSource implements TilesetSource {
    public final TilesetSource delegate;
    public final Predicate<LinkItem> filter;

    public FilteredDataSource(
        final TilesetSource delegate, final Predicate<LinkItem> filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public Observable<LinkMenuItem> observeItems() {
        return delegate.observeItems();
    }

    @Override
    public Observable<LinkItem> observeSummaries() {
        // Applies rx filter with a PredicateFilter built from the stored predicate, so only
        // summaries it accepts reach subscribers.
        return delegate.observeSummaries().filter(new PredicateFilter(filter));
    }

    @Override
    public Observable<Exhibit> observeStats() {
        return delegate.observeStats();
    }

    @Override
    public Observable<ElementDetail> observeById(final String elementId) {
        return delegate.observeById(elementId);
    }

    @Override
    public Observable<LinkMenuItem> observeFavorites() {
        return delegate.observeFavorites();
    }

    // For HomeActivity: the home's tiles are the filtered summaries.
    public Observable<LinkItem> getTiles() {
        return observeSummaries();
    }
}
