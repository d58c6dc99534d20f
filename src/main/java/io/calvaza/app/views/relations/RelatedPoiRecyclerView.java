/*
 * A vertical list of TileModel items backed by RelatedPoiAdapter, filled with setItems, read with
 * getItems and tapped through setOnItemSelectedListener. The constructor applies an optional font
 * from index 0 of BORDER_ATTRS and uses note_grid_spacing both for the item decoration and as
 * extra top and bottom padding.
 */
package io.calvaza.app.views.relations;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.R;

import java.util.List;

import unnamed.AppContext;
import unnamed.RelatedPoiAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.TileModel;
import unnamed.ItemClickListener;
import unnamed.ThemeAttributes;

public class RelatedPoiRecyclerView extends RecyclerView {

    public final RelatedPoiAdapter adapter;

    public RelatedPoiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.BORDER_ATTRS, 0, 0);
        final String fontFamily = a.getString(0);
        if (fontFamily != null) {
            AppContext.viewStyler.applyFont(this, fontFamily);
        }
        a.recycle();

        Resources r = context.getResources();
        int spacing = r.getDimensionPixelSize(R.dimen.note_grid_spacing);
        addItemDecoration(new SpacingItemDecoration(spacing));
        // The existing padding is kept and grows by the spacing at top and bottom; with clipping
        // off, items scroll into that area.
        setPadding(getPaddingLeft(), getPaddingTop() + spacing, getPaddingRight(), getPaddingBottom() + spacing);
        setClipToPadding(false);

        adapter = new RelatedPoiAdapter();
        setLayoutManager(new LinearLayoutManager(getContext()));
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    /**
     * Returns the adapter's own list field, so changing it directly skips notifyDataSetChanged and
     * leaves the shown rows stale.
     */
    public List<TileModel> getItems() {
        return adapter.items;
    }

    /**
     * Clears before adding, so the list ends up holding only the given items, followed by a full
     * rebind.
     */
    public void setItems(List<TileModel> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        // notify the adapter's observers that the data set changed
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ItemClickListener<TileModel> listener) {
        adapter.onItemSelectedListener = listener;
    }
}
