/*
 * Shows a vertical list of BasicEvent items through a CalendarAdapter that this view creates and
 * keeps; setItems replaces the adapter's whole list and redraws it.
 */
package io.calvaza.app.views.event;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.BasicEvent;
import unnamed.CalendarAdapter;
import unnamed.CommonUtils;
import unnamed.SpacingItemDecoration;

public class EventRecyclerView extends RecyclerView {

    public final CalendarAdapter adapter;

    public EventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new CalendarAdapter();

        int spacing = CommonUtils.dpToPx(6);
        addItemDecoration(new SpacingItemDecoration(spacing));
        // The 6 dp spacing is added on every side on top of any padding from XML; with clipping
        // turned off, items can still draw into this padded area while scrolling.
        setPadding(getPaddingLeft() + spacing,
                getPaddingTop() + spacing,
                getPaddingRight() + spacing,
                getPaddingBottom() + spacing);
        setClipToPadding(false);
        setClipChildren(false);
        setHasFixedSize(true);

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        setAdapter(adapter);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen until setItems is called again.
     */
    public void setItems(List<BasicEvent> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
