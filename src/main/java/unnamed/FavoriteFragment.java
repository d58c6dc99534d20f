package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.calvaza.app.views.poi.recyclerview.VerticalPoiRecyclerView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A page of the profile's pager (see AboutPagerAdapter): the POIs of the visitor's bookmarks
 * collection, read again each time the page comes back.
 */
public class FavoriteFragment extends Fragment {

    public VerticalPoiRecyclerView bookmarksView;
    public Subscription loadSubscription = new EmptySubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bookmarksView = new VerticalPoiRecyclerView(inflater.getContext(), null);
        return bookmarksView;
    }

    @Override
    public void onResume() {
        super.onResume();
        final CachedFileLoader bookmarks = ContentRepositories.bookmarks();
        final PoiRepository pois = RepositoryProvider.poiRepository();
        loadSubscription.unsubscribe();
        loadSubscription = bookmarks.load().flatMap(new CacheFlatMapFunction(bookmarks))
                .flatMapObservable(new SplashFlatMapper<Options>())
                .concatMap(new Func1<Options, Observable<PoiItem>>() {
                    @Override
                    public Observable<PoiItem> call(Options bookmark) {
                        return pois.getPois(null, new PoiQuery(null, bookmark.name)).flatMapObservable(new SplashFlatMapper<PoiItem>());
                    }
                })
                .toList()
                .subscribe(new Action1<List<PoiItem>>() {
                    @Override
                    public void call(List<PoiItem> items) {
                        bookmarksView.setItems(items);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        loadSubscription.unsubscribe();
        super.onDestroyView();
    }
}
