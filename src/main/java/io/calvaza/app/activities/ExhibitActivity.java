/*
 * Shows one exhibit described by the home tile in the launching intent. If the tile has a color,
 * it becomes the theme accent, and the title, name and description are then drawn in that accent.
 * The links, items and guides fill their groups. The ticket button and the guides group appear
 * only when their lists have entries. onPostResume adds onboarding labels that point at those
 * groups, and onTicketClick records a click and opens ExhibitTicketActivity with the same tile. A
 * nearby popin is suppressed when it refers to the exhibit being shown.
 */
package io.calvaza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.group.GuidesViewGroup;
import io.calvaza.app.views.group.LinkViewGroup;
import io.calvaza.app.views.images.UrlImageView;

import unnamed.AppContext;
import unnamed.ColorResolver;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventSender;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.LinkItem;
import unnamed.LinkViewFactory;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.SectionController;
import unnamed.SectionItem;
import unnamed.Strings;
import unnamed.AnalyticsTracker;
import unnamed.HeaderButtonTypes;

@OrientationLocker.OrientationRule
public class ExhibitActivity extends NavigationActivity {

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.mobile2.exhibit.screen.header.background.color");
        // The back icon image is resolved here with getImageUrl and assigned directly, instead of
        // passing the key to a builder setter.
        builder.leftButtonType = HeaderButtonTypes.NavIcon.BACK;
        builder.leftButtonImage = ((PanelConfigParser) AppContext.panelParser)
                .getImageUrl("template.mobile2.exhibit.screen.header.button.left.image");
        builder.showBack = true;
        final HeaderConfig config = builder.build();

        return new MenuController(config);
    }

    @Override
    public void showNearbyPopin(LinkItem nearby) {
        // The tile's equals decides whether the nearby item is this exhibit; only other exhibits
        // reach the base popin.
        if (!nearby.equals(IntentUtils.getHomeTile(getIntent()))) {
            super.showNearbyPopin(nearby);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit);

        final LinkItem item = IntentUtils.getHomeTile(getIntent());
        final String color = item.colorHex;

        // The accent is set before the text colors are read below; a null or empty color leaves
        // the current accent in place.
        if (color != null && !color.isEmpty()) {
            ComponentHolder.theme().setAccentColor(ColorResolver.parse(item.colorHex));
        }

        trackPageView("EXHIBIT", item.name, null);

        final UrlImageView image = (UrlImageView) findViewById(R.id.image);
        final TextView title = (TextView) findViewById(R.id.text_title);
        final TextView name = (TextView) findViewById(R.id.text_name);
        final TextView description = (TextView) findViewById(R.id.text_description);
        final LinkViewGroup linkGroup = (LinkViewGroup) findViewById(R.id.group_links);
        final LinkViewGroup itemGroup = (LinkViewGroup) findViewById(R.id.group_items);
        final GuidesViewGroup guidesGroup = (GuidesViewGroup) findViewById(R.id.group_guides);

        image.setUrl(item.imageUrl);
        title.setText(item.title);
        // The name and description are parsed as HTML, while the title is set as plain text.
        name.setText(CommonUtils.htmlToSpanned(item.name));
        description.setText(CommonUtils.htmlToSpanned(item.description));
        title.setTextColor(ComponentHolder.theme().getAccentColor());
        name.setTextColor(ComponentHolder.theme().getAccentColor());
        description.setTextColor(ComponentHolder.theme().getAccentColor());

        linkGroup.addViews(item.links, new LinkViewFactory(), true);

        itemGroup.setItems(item.items);

        guidesGroup.setItems(item.guides);

        // The ticket button is shown only when the tile has ticket links; otherwise it keeps the
        // visibility from the layout.
        if (Strings.hasItems(item.ticketLinks)) {
            findViewById(R.id.button_ticket).setVisibility(View.VISIBLE);
        }

        if (Strings.hasItems(item.guides)) {
            guidesGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // A tours label is always added and points at the links group. A guides label is added
        // only when the tile has guides, matching the condition that shows the guides group in
        // onCreate. Both labels are sticky.
        final SectionController sc = buildResumeButton();

        sc.accentColor = ComponentHolder.theme().getAccentColor();
        final SectionItem.SectionItemBuilder toursLabel = buildLabel("template.rmngp.onboarding.exhibit.tours.text.content");
        toursLabel.infoIconViewRes = R.id.group_links;
        toursLabel.tag = "exhibit.tours";
        toursLabel.sticky = true;
        sc.sections.add(new SectionItem(toursLabel));

        final LinkItem item = IntentUtils.getHomeTile(getIntent());

        if (Strings.hasItems(item.guides)) {
            sc.accentColor = ComponentHolder.theme().getAccentColor();
            final SectionItem.SectionItemBuilder guidesLabel = buildLabel("template.rmngp.onboarding.exhibit.guides.text.content");
            guidesLabel.infoIconViewRes = R.id.group_guides;
            guidesLabel.tag = "exhibit.guides";
            guidesLabel.sticky = true;
            sc.sections.add(new SectionItem(guidesLabel));
        }

        // show runs after every section has been added.
        sc.show();
    }

    public void onTicketClick(View v) {

        final EventContext ctx = new EventContext();
        // For a tile named "Monet", the action is "Ticket : Monet".
        final String eventAction = Strings.builder("Ticket : ").append(IntentUtils.getHomeTile(getIntent()).name).toString();
        final EventSender sender = AnalyticsTracker.sender();
        final EventBuilder event = new EventBuilder(ctx.properties);
        event.put(EventKeys.URL_PATH, null);
        event.put(EventKeys.EVENT_CATEGORY, "Clics");
        event.put(EventKeys.EVENT_ACTION, eventAction);
        event.put(EventKeys.EVENT_NAME, null);
        sender.send(event);

        final Intent intent = new Intent(this, ExhibitTicketActivity.class);
        // The same home tile is passed on, so the ticket screen shows the same exhibit.
        intent.putExtra("io.calvaza.app.intent.extra.HOME_TILE", IntentUtils.getHomeTile(getIntent()));
        startActivity(intent);
    }
}
