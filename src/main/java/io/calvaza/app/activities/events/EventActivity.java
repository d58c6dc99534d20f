/*
 * Shows one event's details in the language chosen by the caller. onCreate binds the detail views
 * and reads the event id and language extras written by CalendarActivity. It then builds an
 * EventPresenter and subscribes the repository's getDetails stream, with EventOnNext and
 * EventOnError handling the outcome. formatText turns HTML text with raw newlines into a styled
 * Spanned. onDestroy unsubscribes the stored subscription, and the ticket button records an
 * analytics event and then dispatches a link event for the event id on the app event bus.
 */
package io.calvaza.app.activities.events;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventOnError;
import unnamed.EventOnNext;
import unnamed.EventPresenter;
import unnamed.EventSender;
import unnamed.EventView;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.RepositoryProvider;
import unnamed.RequestDispatcher;
import unnamed.Strings;
import unnamed.AnalyticsTracker;

/**
 * This activity shows the details of an event for a specific locale.
 */
@OrientationLocker.OrientationRule
public class EventActivity extends NavigationActivity implements EventView {
  /**
   * The field starts as an empty string, but onCreate replaces it with the intent extra, which is
   * null when that extra is missing.
   */
  public String eventId = "";
  public EventPresenter presenter;
  public View contentView;
  public View errorView;
  public View loadingView;
  public TextView titleText;
  public UrlImageView imageView;
  public TextView descriptionText;
  public TextView dateText;
  public View ticketButton;
  public TextView priceText;
  public TextView addressText;
  public TextView timeText;
  public View ticketContainer;
  public TextView venueText;
  public TextView cityText;
  public TextView ticketLabel;

  @Override public MenuController createLayoutConfig() {
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    h.backgroundColor("template.mobile2.event.screen.header.background.color");
    h.leftButton("template.mobile2.event.screen.header.button.left.type",
        "template.mobile2.event.screen.header.button.left.image");
    h.mBackgroundImageVisible = true;
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  /**
   * Converts the given text to a styled text, keeping its line breaks.
   */
  public final Spanned formatText(String text) {
    // Raw newlines would be lost when the HTML is parsed, so they become <br/>. Each &nbsp; and
    // each U+FFFC object character becomes a plain space. For example, "a\nb&nbsp;c" becomes
    // "a<br/>b c" before parsing. The text must not be null.
    return CommonUtils.fromHtml(
        text.replace("\n", "<br/>").replaceAll("&nbsp;", " ").replace('\ufffc', ' '));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_event);

    loadingView = findViewById(R.id.loading_view);
    contentView = findViewById(R.id.content_view);
    errorView = findViewById(R.id.error_view);
    titleText = (TextView) findViewById(R.id.title_text);
    imageView = (UrlImageView) findViewById(R.id.image_view);
    timeText = (TextView) findViewById(R.id.time_text);
    addressText = (TextView) findViewById(R.id.address_text);
    descriptionText = (TextView) findViewById(R.id.description_text);
    priceText = (TextView) findViewById(R.id.price_text);
    cityText = (TextView) findViewById(R.id.city_text);
    dateText = (TextView) findViewById(R.id.date_text);
    ticketContainer = findViewById(R.id.ticket_container);
    venueText = (TextView) findViewById(R.id.venue_text);
    ticketButton = findViewById(R.id.ticket_button);
    ticketLabel = (TextView) findViewById(R.id.label_ticket);

    // These keys match the ones CalendarActivity puts on the intent; a missing extra yields null
    // for either value.
    eventId = getIntent().getStringExtra("io.calvaza.app.intent.extra.EVENT_ID");
    String language = getIntent().getStringExtra("io.calvaza.app.intent.extra.EVENT_LANGUAGE");
    presenter = new EventPresenter(this, RepositoryProvider.getEventRepository(), eventId, language);
    // The loading view is shown before the details request starts.
    loadingView.setVisibility(View.VISIBLE);
    // Language and id are read back from the presenter and passed to getDetails in that order. The
    // subscription is kept on the presenter because onDestroy unsubscribes it without a null
    // check.
    presenter.subscription = presenter.repository.getDetails(presenter.language, presenter.eventId)
        .subscribe(new EventOnNext(presenter), new EventOnError(presenter));

    // Analytics
    trackPageView("EVENT", "Liste des évenements", null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stops the details stream from delivering to this activity after it is destroyed.
    presenter.subscription.unsubscribe();
  }

  // --------------------------------------------------------------------------------------------

  public void onTicketClick(View v) {
    // Track click
    EventContext context = new EventContext();
    // The tracked action is the fixed prefix followed by the event id; for example, id "42" gives
    // the prefix plus "42".
    String action = Strings.newBuilder("Clique sur le bouton de ticket depuis un événement: ")
        .append(eventId).toString();
    EventSender sender = AnalyticsTracker.getSender();
    EventBuilder builder = new EventBuilder(context.properties);
    builder.put(EventKeys.URL_PATH, null);
    builder.put(EventKeys.EVENT_CATEGORY, "TICKET");
    builder.put(EventKeys.EVENT_ACTION, action);
    builder.put(EventKeys.EVENT_NAME, null);
    sender.send(builder);

    // The ticket is not opened here by starting an activity; a link event built from the event id
    // is dispatched through the app router's bus instead.
    EventBus bus = AppRouter.eventBus;
    AnalyticsEvent event = CommonUtils.createLinkEvent(eventId);
    ((RequestDispatcher) bus).dispatch(event);
  }
}
