package io.calvaza.app.activities.tickets;

import android.os.Bundle;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.group.LinkViewGroup;

import java.util.Arrays;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.HeaderButton;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.LinkMenuItem;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PanelParser;
import unnamed.PlaceViewFactory;
import unnamed.StringUtils;
import unnamed.TicketLinks;

@OrientationLocker.OrientationRule
public class TicketsMenuActivity extends NavigationActivity {

    public final PanelParser translator = AppContext.panelParser;
    public final TicketLinks links = new TicketLinks();

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.tickets.menu.screen.header.background.color");
        builder.leftButtonType = HeaderButton.Type.BACK;
        // The header image is read from configuration here, while the left button type is fixed to
        // BACK instead of being configured.
        builder.leftButtonImage = ((PanelConfigParser) AppContext.panelParser).getImageUrl("template.mobile2.tickets.menu.screen.header.button.left.image");
        HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    /**
     * For keyword "scan" the keys are "template.mobile2.tickets.menu.screen.scan.text.content" and
     * "template.mobile2.tickets.menu.screen.scan.image". A missing title or image becomes an empty
     * string, so the item is still built and shown.
     */
    public final LinkMenuItem buildMenuItem(String keyword, String link) {
        LinkMenuItem.MenuItemBuilder builder = new LinkMenuItem.MenuItemBuilder();

        String textKey = StringUtils.concatAll("template.mobile2.tickets.menu.screen.", keyword, ".text.content");
        PanelConfigParser panels = (PanelConfigParser) this.translator;
        String title = panels.asString(panels.query.find(textKey));
        builder.title = title == null ? "" : title;

        String imageKey = StringUtils.concatAll("template.mobile2.tickets.menu.screen.", keyword, ".image");
        // The configured image path is converted to a file URL before use; a null result falls
        // back to an empty URL below.
        String drawableUrl = CommonUtils.toFileUrl(((PanelConfigParser) this.translator).getImageUrl(imageKey));
        builder.imageUrl = drawableUrl != null ? drawableUrl : "";

        builder.link = link;

        return new LinkMenuItem(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_tickets);

        TextView title = (TextView) this.findViewById(R.id.text_title);
        AppContext.viewStyler.applyText(title, "template.mobile2.tickets.menu.screen.title.text.content");

        LinkViewGroup menuView = (LinkViewGroup) this.findViewById(R.id.group_boxes);
        // The array order is the order the boxes appear in the group.
        LinkMenuItem[] items = new LinkMenuItem[4];
        items[0] = buildMenuItem("scan", "guide://local/tickets:scan");
        items[1] = buildMenuItem("import", "guide://local/tickets:import");
        items[2] = buildMenuItem("see", "guide://local/tickets:list");
        items[3] = buildMenuItem("buy", "guide://local/tickets:buy");
        menuView.addViews(Arrays.asList(items),
                new PlaceViewFactory(),
                true);
    }
}
