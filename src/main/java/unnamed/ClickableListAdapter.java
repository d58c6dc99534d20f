package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's adapter whose rows are tagged with their position: a tap on a row hands its item to
 * the listener.
 */
public abstract class ClickableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    public final List<String> items = new ArrayList<>();
    public ItemClickListener<String> listener = new ItemClickListener.NoOpItemClickListener<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        listener.onItemClick(view, items.get(position), position);
    }
}
