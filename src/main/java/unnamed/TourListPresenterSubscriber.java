/*
 * Builds the tour list as an Observable. It takes the pids from the list cache, turns each into a
 * LinkItem, keeps those the filter accepts, then adds each item's guide and fills in a missing
 * title.
 */
package unnamed;

import rx.Observable;
import rx.functions.Func1;

/**
 * The tour list's items: each tour id of the list cache, read, filtered, given its guide and title.
 */
public class TourListPresenterSubscriber {

    public final PanelParser config;
    public final TourTitleConverter titles;
    public final BaseTourFilter filter;
    public final TourListCache list;
    public final TourRecordConverter records;
    public final TourListConverter guides;

    public TourListPresenterSubscriber(PanelParser config, TourTitleConverter titles, BaseTourFilter filter,
                                       TourListCache list, TourRecordConverter records, TourListConverter guides) {
        this.config = config;
        this.titles = titles;
        this.filter = filter;
        this.list = list;
        this.records = records;
        this.guides = guides;
    }

    public Observable<LinkItem> observeItems() {
        // list.ids() runs its query at once, when observeItems is called, not when the Observable
        // is subscribed. Items come out in the cache's title order.
        return Observable.from(list.ids()).map(new Func1<String, LinkItem>() {
            @Override
            public LinkItem call(String pid) {
                return records.convert(pid);
            }
        }).filter(new Func1<LinkItem, Boolean>() {
            @Override
            public Boolean call(LinkItem item) {
                return filter.apply(item);
            }
        }).map(new Func1<LinkItem, LinkItem>() {
            @Override
            public LinkItem call(LinkItem item) {
                // The guide is built first and copies item.title. The title is defaulted to the id
                // only afterwards, so a tour without a title gets a guide whose title is still
                // null or empty.
                return titles.convert(guides.convert(item));
            }
        });
    }
}
