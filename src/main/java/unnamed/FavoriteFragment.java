/*
 * onCreateView builds the list view in code and onResume fills it: it cancels an earlier load,
 * asks the POI repository for the bookmarks list, applies ListTransformer with the shared
 * scheduler provider and passes the result to setItems. onResume and onDestroyView share the
 * subscription field.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.calvaza.app.views.poi.recyclerview.VerticalPoiRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A page of the profile's pager (see AboutPagerAdapter): the POIs of the visitor's bookmarks
 * collection, read again each time the page comes back.
 */
public class FavoriteFragment extends Fragment {

    public VerticalPoiRecyclerView bookmarksView;
    /**
     * Starts as an EmptySubscription so the first onResume has a subscription to unsubscribe.
     */
    public Subscription loadSubscription = new EmptySubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bookmarksView = new VerticalPoiRecyclerView(inflater.getContext(), null);
        return bookmarksView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a load still running from an earlier resume, so two results can't race to set
        // the items.
        loadSubscription.unsubscribe();
        loadSubscription = RepositoryProvider.poiRepository().getPois(new ListSource(ListSource.Type.BOOKMARKS, null), null)
                .compose(new ListTransformer<PoiItem>(SchedulerProvider.getInstance()))
                .subscribe(new Action1<List<PoiItem>>() {
                    @Override
                    public void call(List<PoiItem> items) {
                        bookmarksView.setItems(items);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops the load before the view goes, so a late result does not reach a destroyed view.
        loadSubscription.unsubscribe();
        super.onDestroyView();
    }
}
