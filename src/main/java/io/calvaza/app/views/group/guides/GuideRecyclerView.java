/*
 * Shows guides in a two-column grid backed by its own GuideAdapter and reports a tapped guide to
 * the app's request dispatcher as an analytics event carrying the guide's pid. The view registers
 * itself as the adapter's click listener, so onItemClick receives the tapped item and passes it to
 * selectTour.
 */
package io.calvaza.app.views.group.guides;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EventType;
import unnamed.Guide;
import unnamed.GuideAdapter;
import unnamed.ItemClickListener;
import unnamed.RequestDispatcher;

public class GuideRecyclerView extends RecyclerView implements ItemClickListener {

    public final RequestDispatcher dispatcher;

    public final GuideAdapter adapter;

    public GuideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dispatcher = (RequestDispatcher) AppRouter.eventBus;

        adapter = new GuideAdapter();

        setLayoutManager(new GridLayoutManager(getContext(), 2));

        int spacing = CommonUtils.dpToPx(8);
        addItemDecoration(new GuideSpacingDecoration(spacing));
        setHasFixedSize(true);

        setAdapter(adapter);
        adapter.listener = this;
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The cast relies on the adapter passing a Guide as the clicked object.
        selectTour((Guide) o);
    }

    public void setItems(List<Guide> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void selectTour(Guide item) {

        ((RequestDispatcher) dispatcher).handleEvent(new AnalyticsEvent(
                EventType.EVENT_TOURSET_SELECT_TOUR,
                CommonUtils.pidParams(item.pid)
        ));
    }

    public class GuideSpacingDecoration extends ItemDecoration {

        public final int spacing;

        public GuideSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   State state) {
            LayoutManager lm = parent.getLayoutManager();
            int position = lm.getPosition(view);

            // Assumes two columns: even positions sit in the left column and get right spacing,
            // odd ones get left spacing, so columns end up 2 × spacing apart. Rows after the first
            // get top spacing.
            if (position % 2 == 0) {
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }

            if (position > 1) {
                outRect.top = spacing;
            }

            // Leaves the last row without bottom spacing. With 5 items the bound is 5 + 1 - 2 = 4,
            // so positions 0 to 3 get it and 4 does not; with 4 items the bound is 2, so positions
            // 2 and 3 go without.
            if (position < state.getItemCount() + (state.getItemCount() % 2) - 2) {
                outRect.bottom = spacing;
            }
        }
    }
}
