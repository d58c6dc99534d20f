/*
 * Shows locale strings in a two-column grid through a TemplateListAdapter. setLocales replaces the
 * list and redraws it, and setOnItemSelectedListener hands the caller's listener straight to the
 * adapter.
 */
package io.calvaza.app.views.group.languages;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ItemClickListener;
import unnamed.TemplateListAdapter;

public class LanguageRecyclerView extends RecyclerView {

    public final TemplateListAdapter adapter;

    public LanguageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new TemplateListAdapter();

        setLayoutManager(new GridLayoutManager(getContext(), 2));

        int spacing = CommonUtils.dpToPx(4);
        addItemDecoration(new LanguageSpacingDecoration(spacing));
        setHasFixedSize(true);

        setAdapter(adapter);
    }

    public void setLocales(List<String> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ItemClickListener<String> listener) {
        // Replaces any earlier listener, since the adapter holds only one.
        adapter.listener = listener;
    }

    public class LanguageSpacingDecoration extends ItemDecoration {

        public final int spacing;

        public LanguageSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   State state) {
            LayoutManager lm = parent.getLayoutManager();
            int position = lm.getPosition(view);

            // Same two-column spacing rule as the guide grid, but with 4 dp: left-column items get
            // right spacing and right-column items get left spacing, giving 8 dp between columns.
            if (position % 2 == 0) {
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }

            if (position > 1) {
                outRect.top = spacing;
            }

            // Rounds an odd count up to even so the last row gets no bottom spacing; with 3 items
            // the bound is 2, so only positions 0 and 1 get it.
            if (position < state.getItemCount() + (state.getItemCount() % 2) - 2) {
                outRect.bottom = spacing;
            }
        }
    }
}
