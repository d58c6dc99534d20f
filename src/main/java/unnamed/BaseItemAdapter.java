package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its items.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    // For FeedAdapter: tells the list that its items have changed.
    public final Notifier notifier = new Notifier();

    public class Notifier {
        public void notifyDataChanged() {
            notifyDataSetChanged();
        }
    }
}
