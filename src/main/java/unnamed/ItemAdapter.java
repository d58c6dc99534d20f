/*
 * Rows are built in code as white TextViews and bound from the shared items list, with a title and
 * description on two lines. Each bind attaches a fresh click listener that reads the holder's live
 * position, so a tap reports the POI now at that row.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A POI list's rows: each POI's title and subject; a tap on a row goes to selectionListener.
 * usageConverter names, for a POI id, the usage of its list icon (null: none).
 */
public class ItemAdapter extends BaseItemAdapter<PoiItem> {

    /**
     * It defaults to a no-op listener, so a tap before one is assigned is simply ignored.
     */
    public ItemClickListener<PoiItem> selectionListener = new ItemClickListener.NoOpItemClickListener<>();
    public Converter<String, String> usageConverter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setBackgroundColor(Color.WHITE);
        row.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        // The padding is in raw pixels, so the spacing changes with screen density.
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PoiItem poi = items.get(position);
        ((TextView) holder.itemView).setText(poi.description == null ? poi.title : poi.title + "\n" + poi.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // A row that was removed or not yet laid out gives NO_POSITION, and its tap is
                // dropped.
                if (index != RecyclerView.NO_POSITION) {
                    selectionListener.onItemClick(v, items.get(index), index);
                }
            }
        });
    }
}
