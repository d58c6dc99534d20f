/*
 * Lists the ticket links of the home tile in its launching intent. The header has a back icon with
 * a configured image, the title is the tile name, and the links are built by TicketViewFactory.
 * ExhibitActivity opens this screen from its ticket button, which it shows only when the tile has
 * ticket links.
 */
package io.calvaza.app.activities;

import android.os.Bundle;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.group.LinkViewGroup;

import unnamed.AppContext;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.LinkItem;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.TicketViewFactory;
import unnamed.HeaderButtonTypes;

@OrientationLocker.OrientationRule
public class ExhibitTicketActivity extends NavigationActivity {

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.mobile2.exhibit.ticket.screen.header.background.color");
        builder.leftButtonType = HeaderButtonTypes.NavIcon.BACK;
        // The icon image is resolved from configuration here rather than passed to the builder as
        // a key.
        builder.leftButtonImage = ((PanelConfigParser) AppContext.panelParser)
                .getImageUrl("template.mobile2.exhibit.ticket.screen.header.button.left.image");
        final HeaderConfig config = builder.build();

        return new MenuController(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit_ticket);

        final TextView title = (TextView) findViewById(R.id.text);
        final LinkViewGroup linkGroup = (LinkViewGroup) findViewById(R.id.group);

        final LinkItem item = IntentUtils.getHomeTile(getIntent());

        // The name is set as plain text here, while ExhibitActivity parses it as HTML.
        title.setText(item.name);
        // Only ticketLinks are shown here; the tile's other links stay on the exhibit screen.
        linkGroup.addViews(item.ticketLinks, new TicketViewFactory(), true);
    }
}
