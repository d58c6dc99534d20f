/*
 * Builds its list when the view is created, then sends each tap to the host activity. Each row
 * carries its link in its tag, so onClick needs no lookup.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.calvaza.app.activities.tickets.BuyTicketsActivity;

/**
 * The ticket purchase offers of the settings ("template.mobile2.tickets.buy.screen.links"), one
 * row each, tagged with its link; a tap hands the link to BuyTicketsActivity.onBrowseClick.
 */
public class TicketsBuyFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.fragment_tickets_buy, container, false);
        // The global panel parser is cast to PanelConfigParser; any other implementation throws
        // ClassCastException here.
        PanelConfigParser panels = (PanelConfigParser) AppContext.panelParser;
        for (MenuEntry entry : panels.getTexts("template.mobile2.tickets.buy.screen.links")) {
            // Inflated with attachToRoot false, so the list's layout params apply, then added
            // explicitly below.
            TextView row = (TextView) inflater.inflate(R.layout.view_row_buy, list, false);
            row.setText(entry.content);
            row.setTag(entry.url);
            row.setOnClickListener(this);
            list.addView(row);
        }
        return list;
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast requires the host to be
     * BuyTicketsActivity.
     */
    @Override
    public void onClick(View view) {
        ((BuyTicketsActivity) requireActivity()).onBrowseClick(view);
    }
}
