/*
 * RecyclerView that owns one ItemAdapter and sets itself up from XML: an optional font attribute,
 * even spacing between and around items, and the adapter. setItems and setLegacyItems replace the
 * items wholesale, the second converting legacy items first; both clear the adapter's list, refill
 * it and notify the adapter. The selection listener and the usage converter are stored directly on
 * the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemRecyclerView extends RecyclerView {
    public final ItemAdapter adapter;

    public ItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ItemAdapter();

        // The font path is read at index 0 of SHAPE_ATTRS, and the TypedArray is recycled once it
        // has been read.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttributes.SHAPE_ATTRS, 0, 0);
        String fontPath = attributes.getString(0);
        if (fontPath != null) {
            AppContext.viewStyler.applyFont(this, fontPath);
        }
        attributes.recycle();

        int space = context.getResources().getDimensionPixelSize(R.dimen.item_list_space);
        addItemDecoration(new SpacingItemDecoration(space));
        // With the same space added as padding on each side and clipping to padding turned off,
        // items scroll through the padding area instead of being cut off at its edge.
        setPadding(getPaddingLeft() + space, getPaddingTop() + space, getPaddingRight() + space, getPaddingBottom() + space);
        setClipToPadding(false);

        // A fixed size tells RecyclerView that changes to the content do not change this view's
        // own size.
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it are not followed by any
     * notify.
     */
    public List<PoiItem> getItems() {
        return adapter.items;
    }

    public void setItems(List<PoiItem> items) {
        // Clearing and refilling keeps the same list object, which getItems may already have
        // handed out.
        adapter.items.clear();
        adapter.items.addAll(items);
        // notifies the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    public void setLegacyItems(List<LegacyPoiItem> items) {
        // Only the name, latitude and longitude are carried over from each legacy item.
        List<PoiItem> updated = Strings.transform(items, new Converter<LegacyPoiItem, PoiItem>() {
            @Override
            public PoiItem convert(LegacyPoiItem input) {
                PoiItem.Builder builder = new PoiItem.Builder();
                builder.name = input.name;
                builder.latitude = input.latitude;
                builder.longitude = input.longitude;

                return builder.build();
            }
        });

        adapter.items.clear();
        adapter.items.addAll(updated);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ItemClickListener<PoiItem> listener) {
        adapter.selectionListener = listener;
    }

    public void setUsageConverter(Converter<String, String> usageConverter) {
        adapter.usageConverter = usageConverter;
    }

}
