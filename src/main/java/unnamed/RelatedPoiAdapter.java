package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The related points of interest of a POI, one title each; a click hands the tile on. */
public class RelatedPoiAdapter extends BaseItemAdapter<TileModel> implements View.OnClickListener {

    public ItemClickListener<TileModel> onItemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        ((TextItemAdapter.TextViewHolder) holder).textView.setText(items.get(position).title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemAdapter.TextViewHolder(Strings.inflate(parent, R.layout.item_view_text, parent, false));
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        onItemSelectedListener.onItemClick(view, items.get(position), position);
    }
}
