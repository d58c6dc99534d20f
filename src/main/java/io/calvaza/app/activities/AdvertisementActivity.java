/*
 * Shows a promotional image with a back button and no configured menu header. On creation it tints
 * the header from configuration and records the visit twice: once as a page-view event with the
 * user's language and the path "/<language>/advertisement", and once through trackPageView.
 * Tapping the image sends a click event carrying the configured link. A non-empty link is then
 * turned into an event, dispatched through the app router's event bus, and the screen closes.
 */
package io.calvaza.app.activities;

import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import java.util.Locale;

import unnamed.AnalyticsEvent;
import unnamed.AppContext;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventBus;
import unnamed.EventSender;
import unnamed.PreferenceLocaleProvider;
import unnamed.NavigationActivity;
import unnamed.PanelConfigParser;
import unnamed.RequestDispatcher;
import unnamed.Strings;
import unnamed.AnalyticsTracker;

public class AdvertisementActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        final View header = findViewById(R.id.container_advertisement_header);

        header.setBackgroundColor(((PanelConfigParser) AppContext.panelParser)
                .getColor("template.mobile2.advertisement.screen.header.background.color"));

        final EventBuilder languageEvent = new EventBuilder();
        // Wrapping the stored language in a Locale lowercases it, so a stored "FR" is sent as
        // "fr".
        languageEvent.put(EventKeys.LANGUAGE,
                new Locale(((PreferenceLocaleProvider) ComponentHolder.localeProvider()).getLanguage()).getLanguage());
        final EventContext context = new EventContext(languageEvent);

        // This path uses the raw stored value, so a stored "FR" gives "/FR/advertisement" while
        // the language property reads "fr".
        final String path = Strings.builder("/")
                .append(((PreferenceLocaleProvider) ComponentHolder.localeProvider()).getLanguage())
                .append("/advertisement")
                .toString();

        final EventContext.PageView screen = new EventContext.PageView(context, path);
        screen.title = "Promo";
        // This page-view is sent directly to the analytics sender with the title "Promo"; the
        // trackPageView call below is a separate record made through the base activity.
        screen.send(AnalyticsTracker.sender());

        trackPageView("advertisement", "Promo", null);

        final UrlImageView bButton = (UrlImageView) findViewById(R.id.button_advertisement_back);
        // The back button image is resolved from configuration and converted to a file URL before
        // loading.
        bButton.setFileUrl(CommonUtils.toFileUrl(((PanelConfigParser) AppContext.panelParser)
                .getImageUrl("template.mobile2.advertisement.screen.header.button.left.image")));

        bButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final View action = findViewById(R.id.image_advertisement_body);

        action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final PanelConfigParser parser = (PanelConfigParser) AppContext.panelParser;
                // The link is read on every tap, so a configuration change is picked up without
                // recreating the screen.
                final String link = parser.asString(parser.query.find("template.mobile2.advertisement.screen.link"));

                final EventContext ctx = new EventContext();
                final EventSender sender = AnalyticsTracker.sender();
                final EventBuilder event = new EventBuilder(ctx.properties);
                event.put(EventKeys.URL_PATH, null);
                event.put(EventKeys.EVENT_CATEGORY, "Clic sur la promo");
                event.put(EventKeys.EVENT_ACTION, link);
                event.put(EventKeys.EVENT_NAME, null);
                // The click event is sent before the emptiness check, so taps with no configured
                // link are still recorded.
                sender.send(event);

                // With an empty link the tap only records the event and the screen stays open.
                if (Strings.isNotEmpty(link)) {
                    final EventBus navigator = AppRouter.eventBus;
                    final AnalyticsEvent analyticsEvent = CommonUtils.selectLinkEvent(link);

                    // dispatch the event
                    ((RequestDispatcher) navigator).handleEvent(analyticsEvent);

                    // finish this
                    finish();
                }
            }
        });
    }
}
