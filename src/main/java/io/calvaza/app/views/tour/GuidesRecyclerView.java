/*
 * Builds the tour lists once, in the constructor, by blocking until the presenter subscriber's
 * item stream completes, then putting each tour into allAdapter and into exactly one of
 * paidAdapter or freeAdapter. All three are instances of the inner TourAdapter, and every one of
 * them reads allAdapter to tag its rows, so a tour's tag is the same whichever adapter shows it.
 * Only allAdapter is attached at construction.
 */
package io.calvaza.app.views.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseTourFilter;
import unnamed.CacheProvider;
import unnamed.ClockFactory;
import unnamed.LinkItem;
import unnamed.TourListCache;
import unnamed.TourListConverter;
import unnamed.TourListPresenterSubscriber;
import unnamed.TourRecordConverter;
import unnamed.TourTitleConverter;

/**
 * The content's tours, one title a row; a row's tag is its tour's position among all the tours and
 * its tap goes to the activity's onSeeExhibitClick (item_tour). freeAdapter and paidAdapter hold
 * the tours without and with the tag "paid"; the default adapter all of them.
 */
public class GuidesRecyclerView extends RecyclerView {

    public final TourAdapter allAdapter = new TourAdapter(), freeAdapter = new TourAdapter(), paidAdapter = new TourAdapter();

    public GuidesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // toList gathers every emitted tour into one list, so single() sees one value once the
        // stream completes; the constructor waits until then, and an error in the stream surfaces
        // here as an exception.
        List<LinkItem> tours = new TourListPresenterSubscriber(AppContext.config, new TourTitleConverter(AppContext.templates, ClockFactory.getDisplayInfo()),
                new BaseTourFilter(), new TourListCache(CacheProvider.getTourCache(), CacheProvider.getStatusCache()), new TourRecordConverter(CacheProvider.getTourCache(), CacheProvider.getStatusCache()),
                new TourListConverter(CacheProvider.getTourCache())).observeItems().toList().toBlocking().single();
        for (LinkItem tour : tours) {
            allAdapter.items.add(tour);
            // A null name counts as free; the check is a substring match, so a name such as
            // "unpaid" also lands in paidAdapter.
            boolean paid = tour.name != null && tour.name.contains("paid");
            (paid ? paidAdapter : freeAdapter).items.add(tour);
        }
        setAdapter(allAdapter);
    }

    public class TourAdapter extends Adapter<ViewHolder> {

        public final List<LinkItem> items = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
            // item_tour's root must be a TextView, since onBindViewHolder casts it.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).title);
            // indexOf scans allAdapter with equals on every bind; if two items are equal, both
            // rows get the first one's index, e.g. an item at 5 equal to one at 2 is tagged 2.
            holder.itemView.setTag(allAdapter.items.indexOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
