/*
 * Lists tickets vertically; the constructor wires one adapter for the view's whole life, and
 * setItems refills that adapter's own list in place.
 */
package io.calvaza.app.views.tickets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.TicketInfo;
import unnamed.TicketListAdapter;

/**
 * The stored tickets, one row each with its barcode.
 */
public class MyTicketsRecyclerView extends RecyclerView {

    public final TicketListAdapter ticketsAdapter = new TicketListAdapter();

    public MyTicketsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(ticketsAdapter);
    }

    /**
     * Replaces rather than appends: clearing first leaves only the given items, and
     * notifyDataSetChanged redraws every row since no finer change is reported.
     */
    public void setItems(List<TicketInfo> items) {
        ticketsAdapter.items.clear();
        ticketsAdapter.items.addAll(items);
        ticketsAdapter.notifyDataSetChanged();
    }
}
