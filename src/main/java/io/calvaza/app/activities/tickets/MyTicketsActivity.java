/*
 * Lists the tickets stored on the device and lets the user delete them. The ticket store reads
 * from a booking folder under the app's storage root. onCreate loads the stored tickets once and
 * either shows the empty message or fills the recycler view. onDeleteClick takes a list position
 * from the clicked view's tag, asks for confirmation in a dialog, and on confirm removes the
 * ticket from both the store and the adapter.
 */
package io.calvaza.app.activities.tickets;

import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.tickets.MyTicketsRecyclerView;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

import unnamed.BarcodeTicketStore;
import unnamed.DeleteTicketDialog;
import unnamed.HeaderConfig;
import unnamed.ItemSink;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.SplashSubscriber;
import unnamed.StorageUtils;
import unnamed.TicketInfo;
import unnamed.TicketListAdapter;
import unnamed.TicketStore;
import unnamed.Strings;

@OrientationLocker.OrientationRule
public class MyTicketsActivity extends NavigationActivity {

    /**
     * The store is created with the activity, before onCreate, so its folder path is fixed when
     * the screen opens.
     */
    public final TicketStore ticketStore = new BarcodeTicketStore(new SplashSubscriber(), new File(StorageUtils.getRootDir(), "booking"));

    public MyTicketsRecyclerView ticketsView;
    public View emptyView;

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.my.tickets.screen.header.background.color");
        builder.leftButton("template.mobile2.my.tickets.screen.header.button.left.type", "template.mobile2.my.tickets.screen.header.button.left.image");
        builder.title("template.mobile2.my.tickets.screen.header.title.text.content");
        builder.titleStyle("template.mobile2.my.tickets.screen.header.title.text.style");
        HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_tickets_mine);

        emptyView = this.findViewById(R.id.text_empty);
        ticketsView = (MyTicketsRecyclerView) this.findViewById(R.id.tickets_mine);

        // Errors while loading are passed to ItemSink, and in that case neither the empty view nor
        // the list is updated.
        ticketStore.getLocalTickets().subscribe(new Action1<List<TicketInfo>>() {
            @Override
            public void call(List<TicketInfo> ticketInfoList) {

                // Only the empty view is changed here; the list view keeps whatever visibility the
                // layout gives it.
                if (Strings.isEmpty(ticketInfoList)) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    ticketsView.setItems(ticketInfoList);
                }
            }
        }, new ItemSink());
    }

    public void onDeleteClick(View view) {

        Object tag = view.getTag();

        // Views whose tag is not an Integer are ignored, so the button must carry its item
        // position as a boxed int.
        if (tag instanceof Integer) {

            final int position = (int) tag;
            // The ticket is looked up now, when the dialog opens, and the same position is reused
            // when the user confirms.
            final TicketInfo ticket = ticketsView.ticketsAdapter.items.get(position);

            new DeleteTicketDialog(this, ticket, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ticket is deleted from storage by its code first; the list below is then
                    // updated by position.
                    ticketStore.delete(ticket.getCode());
                    TicketListAdapter adapter = ticketsView.ticketsAdapter;
                    adapter.items.remove(position);
                    // Notify the removed item, then refresh the whole list
                    adapter.notifyItemRangeRemoved(position, 1);
                    adapter.notifyDataSetChanged();
                }
            }).show();
        }
    }
}
