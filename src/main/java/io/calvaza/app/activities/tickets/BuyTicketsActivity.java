/*
 * Shows the ticket purchase screen: a header built from template keys and a TicketsBuyFragment
 * placed in the layout's container. onBrowseClick is the click handler for links inside that
 * screen; it reads the target from the view's tag and sends it to the app's event bus as a link
 * event.
 */
package io.calvaza.app.activities.tickets;

import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;

import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EventBus;
import unnamed.HeaderConfig;
import unnamed.AnalyticsEvent;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.RequestDispatcher;
import unnamed.TicketsBuyFragment;

@OrientationLocker.OrientationRule
public class BuyTicketsActivity extends NavigationActivity {

    @Override
    public MenuController createLayoutConfig() {
        // Each builder call takes configuration keys, not literal text or colors.
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.tickets.buy.screen.header.background.color");
        builder.leftButton("template.mobile2.tickets.buy.screen.header.button.left.type", "template.mobile2.tickets.buy.screen.header.button.left.image");
        builder.title("template.mobile2.tickets.buy.screen.header.title.text.content");
        builder.titleStyle("template.mobile2.tickets.buy.screen.header.title.text.style");
        HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    /**
     * Views without a String tag are ignored, so a missing tag makes the click do nothing instead
     * of failing.
     */
    public void onBrowseClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            EventBus dispatcher = AppRouter.eventBus;
            AnalyticsEvent event = CommonUtils.selectLinkEvent((String) tag);
            ((RequestDispatcher) dispatcher).dispatch(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_tickets_main);

        TicketsBuyFragment fragment = new TicketsBuyFragment();
        int fragmentId = R.id.framer;
        // replace removes any fragment already in the framer container, so only one purchase
        // fragment is shown in it after each creation.
        this.getSupportFragmentManager().beginTransaction().replace(fragmentId, fragment, null).commit();
    }
}
