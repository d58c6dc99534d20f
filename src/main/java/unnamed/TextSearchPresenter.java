package unnamed;

import io.calvaza.app.activities.search.PoiTextSearchActivity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The text search: the text typed, the usage filter chosen, and the last search of the tour's POIs.
 */
public class TextSearchPresenter {

    public final TextSearchView view;
    public final PoiService service;
    public final String tourId;
    public String text = "";
    public SearchFilter filter;
    public Subscription subscription = new EmptySubscription();

    public TextSearchPresenter(TextSearchView view, PoiService service, String tourId) {
        this.view = view;
        this.service = service;
        this.tourId = tourId;
    }

    /**
     * Searches again with the current text and filter; an earlier search's answer is dropped.
     */
    public void refresh() {
        subscription.unsubscribe();
        subscription = ((PoiApiService) service)
                .searchText(tourId, text, filter == null ? null : filter.usage)
                .subscribe(new Action1<List<PoiItem>>() {
                    @Override
                    public void call(List<PoiItem> results) {
                        ((PoiTextSearchActivity) view).resultView.setItems(results);
                    }
                });
    }
}
