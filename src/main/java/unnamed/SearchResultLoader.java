package unnamed;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a found point of interest (a VIEW_POI row) into the item that the lists show.
 */
public class SearchResultLoader implements Func1<Map<String, String>, Observable<PoiItem>> {

    public final SearchCall call;

    public SearchResultLoader(SearchCall call) {
        this.call = call;
    }

    @Override
    public Observable<PoiItem> call(Map<String, String> row) {
        PoiItem.Builder builder = new PoiItem.Builder();
        builder.id = row.get("pid");
        builder.title = row.get("title");
        builder.description = row.get("subject");
        return Observable.just(builder.build());
    }
}
