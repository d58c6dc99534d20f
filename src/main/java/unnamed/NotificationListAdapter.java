/*
 * Binds each notification to a POI notification row and hands row taps, with the notification and
 * its position, to the item listener. An observer that the adapter registers on itself keeps the
 * empty view's visibility in step with the list after changes, inserts and removals.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the listed notifications, and the empty view while there is none.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {

    public final List<Notification> items = new ArrayList<>();
    public View emptyView;
    /**
     * Defaults to a listener that does nothing, so taps made before one is set are dropped without
     * a null check.
     */
    public ItemClickListener<Notification> itemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();

    public NotificationListAdapter() {
        // Changes to items reach these callbacks only when they are reported through the adapter's
        // notify methods. Each callback then checks again whether the list is empty.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showEmptyView();
            }
        });
    }

    public void showEmptyView() {
        // The empty view is optional; until one is set, nothing is toggled.
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so onCreateViewHolder always inflates the POI
        // notification row.
        return PoiNotificationViewHolder.VIEW_TYPE;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiNotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, final int position) {
        final Notification notification = items.get(position);
        holder.bind(notification);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemSelectedListener.onItemClick(view, notification, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {

        public Notification notification;

        public NotificationHolder(View itemView) {
            super(itemView);
        }

        public void bind(Notification notification) {
            this.notification = notification;
        }
    }
}
