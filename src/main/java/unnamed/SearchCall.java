/*
 * Builds a deferred search. Each call() runs the query through the source's API and maps the
 * result through SplashFlatMapper. It keeps items that pass both match filters, loads each result
 * in order with concatMap, and collects them into a list.
 */
package unnamed;

import rx.functions.Func0;

public class SearchCall implements Func0 {
	public final SearchSource holder;
	public final String query;
	public final SearchParams filter;

	public SearchCall(SearchSource holder, String query, SearchParams filter) {
		this.holder = holder;
		this.query = query;
		this.filter = filter;
	}

	@Override
	public Object call() {
		return holder.api.search(query)
				.flatMapObservable(new SplashFlatMapper())
				.filter(new QueryMatchFilter(this))
				.filter(new ParamsMatchFilter(this))
				.concatMap(new SearchResultLoader(this))
				.toList();
	}
}
