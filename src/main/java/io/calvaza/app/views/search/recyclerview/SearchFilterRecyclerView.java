/*
 * A horizontal strip of SearchFilter items backed by SearchFilterAdapter. Callers supply the
 * filter repository and the tap listener through setters, and both are stored directly on the
 * adapter. The constructor applies an optional font from index 0 of RADIUS_ATTRS and uses 8dp both
 * for item spacing and for padding on every side.
 */
package io.calvaza.app.views.search.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.SearchFilter;
import unnamed.SearchFilterAdapter;
import unnamed.SearchFilterRepository;
import unnamed.SpacingItemDecoration;
import unnamed.ItemClickListener;
import unnamed.ThemeAttributes;

public class SearchFilterRecyclerView extends RecyclerView {

    public final SearchFilterAdapter adapter;

    //region Constructors
    public SearchFilterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new SearchFilterAdapter();

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.RADIUS_ATTRS, 0, 0);

        final String fontFamily = a.getString(0);
        if (fontFamily != null) {
            AppContext.viewStyler.applyFont(this, fontFamily);
        }
        a.recycle();


        final int spacing = CommonUtils.dpToPx(8);
        addItemDecoration(new SpacingItemDecoration(spacing));
        setPadding(spacing, spacing, spacing, spacing);
        setClipToPadding(false);

        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL,false));
        setAdapter(adapter);

        // Visibility is decided once, from the count of the freshly built adapter. Neither setter
        // in this class recomputes it, so a strip that starts with no items stays GONE until
        // something else changes it.
        setVisibility(adapter.getItemCount() <= 0 ? GONE : VISIBLE);
    }

    public void setOnItemSelectedListener(ItemClickListener<SearchFilter> listener){
        adapter.onItemSelectedListener = listener;
    }

    /**
     * Only stores the repository on the adapter; nothing here notifies the adapter or refreshes
     * the rows.
     */
    public void setSearchFilterRepository(SearchFilterRepository searchFilterRepository){
        adapter.searchFilterRepository = searchFilterRepository;
    }
}
