/*
 * Shows each filter of searchFilterRepository as a plain text row. A tap first marks that row
 * selected in the repository and then passes its filter and position to onItemSelectedListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A filter list's items: each filter's usage; a tap selects it and goes to onItemSelectedListener.
 */
public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both fields are public and can be replaced. getItemCount and every bind read the repository
     * that is current at that moment.
     */
    public SearchFilterRepository searchFilterRepository = FilterRepository.DEFAULT;
    public ItemClickListener<SearchFilter> onItemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();

    @Override
    public int getItemCount() {
        return searchFilterRepository.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setBackgroundColor(Color.LTGRAY);
        item.setTextColor(Color.BLACK);
        // These values are pixels, not dp.
        item.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(searchFilterRepository.get(position).usage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move. select runs before the listener, so the listener
                // sees the new selection.
                int index = holder.getAdapterPosition();
                searchFilterRepository.select(index);
                onItemSelectedListener.onItemClick(v, searchFilterRepository.get(index), index);
            }
        });
    }
}
