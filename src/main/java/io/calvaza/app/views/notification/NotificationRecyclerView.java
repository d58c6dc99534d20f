/*
 * Vertical list of notifications in which the empty view, the click listener and the items all
 * live on the NotificationListAdapter. getItems returns the adapter's live list, so changes made
 * through it show only after the adapter is notified.
 */
package io.calvaza.app.views.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.Notification;
import unnamed.NotificationListAdapter;

public class NotificationRecyclerView extends RecyclerView {
    public final NotificationListAdapter adapter;

    public NotificationRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationListAdapter();

        setHasFixedSize(true);
        setAdapter(adapter);
    }

    public List<Notification> getItems() {
        return adapter.items;
    }

    public void setEmptyView(View view) {
        adapter.emptyView = view;
    }

    public void setOnItemSelectedListener(ItemClickListener<Notification> listener) {
        adapter.itemSelectedListener = listener;
    }
}
