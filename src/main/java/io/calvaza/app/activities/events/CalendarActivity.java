/*
 * Shows the list of calendar events. onCreate inflates the list layout and builds a
 * CalendarPresenter from the event request read out of the launching intent. It then shows the
 * loading view and subscribes the presenter's repository stream, with CalendarOnNext and
 * CalendarOnError receiving results and errors. The subscription is stored on the presenter so
 * onDestroy can unsubscribe it. Clicking a view tagged with an event id records an analytics event
 * and starts EventActivity with that id and a language as extras.
 */
package io.calvaza.app.activities.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.event.EventRecyclerView;

import unnamed.CalendarEventConverter;
import unnamed.CalendarOnError;
import unnamed.CalendarOnNext;
import unnamed.CalendarPresenter;
import unnamed.CalendarView;
import unnamed.ComponentHolder;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventRequest;
import unnamed.EventSender;
import unnamed.HeaderConfig;
import unnamed.PreferenceLocaleProvider;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.RepositoryProvider;
import unnamed.Strings;
import unnamed.AnalyticsTracker;

/**
 * Activity showing the Event calendar listing.
 */
@OrientationLocker.OrientationRule
public class CalendarActivity extends NavigationActivity implements CalendarView {

  public View loadingView;
  public View emptyView;
  public CalendarPresenter presenter;
  public EventRecyclerView recyclerView;

  @Override public MenuController createLayoutConfig() {
    EventRequest event = getEvent();
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    if (event != null) {
      // The request's item title is used only when the intent carries a request; with no request,
      // h.title is left unset.
      h.title = event.item.title;
    }
    h.backgroundColor("template.mobile2.calendar.screen.header.background.color");
    h.leftButton("template.mobile2.calendar.screen.header.button.left.type",
        "template.mobile2.calendar.screen.header.button.left.image");
    h.titleText("template.mobile2.calendar.screen.header.title.text.content");
    h.titleStyle("template.mobile2.calendar.screen.header.title.text.style");
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  public final EventRequest getEvent() {
    // A new converter parses the intent on every call, so onCreate, the header and each click read
    // the request again rather than sharing one instance.
    return (EventRequest) new CalendarEventConverter().convert(getIntent());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_list);

    loadingView = findViewById(R.id.loading_view);
    recyclerView = (EventRecyclerView) findViewById(R.id.recycler_view);
    emptyView = findViewById(R.id.empty_view);

    // Analytics
    trackPageView("CALENDAR", "Calendrier des évenements", null);

    // Data loading
    presenter = new CalendarPresenter(this, RepositoryProvider.getEventRepository(), getEvent());
    // The loading view is made visible before the subscription starts, so it is already up while
    // results load.
    loadingView.setVisibility(View.VISIBLE);
    EventRequest request = presenter.request;
    // A null request loads every event through listAll; otherwise only the events matching the
    // request are listed. The subscription has to be assigned here because onDestroy unsubscribes
    // it without a null check.
    presenter.subscription = (request == null ? presenter.repository.listAll()
        : presenter.repository.list(request))
        .subscribe(new CalendarOnNext(presenter), new CalendarOnError(presenter));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stops further results from reaching the presenter once the activity is destroyed.
    presenter.subscription.unsubscribe();
  }

  public void onEventClick(View v) {
    // Only views tagged with an event id are handled
    if(!(v.getTag() instanceof String)) return;

    String eventId = (String) v.getTag();

    // Track click
    EventContext context = new EventContext();
    String action = Strings.concat("Clique sur le bouton pour voir l'évenement: ", eventId);
    EventSender sender = AnalyticsTracker.getSender();
    EventBuilder builder = new EventBuilder(context.properties);
    builder.put(EventKeys.URL_PATH, null);
    builder.put(EventKeys.EVENT_CATEGORY, "EVENEMENT");
    builder.put(EventKeys.EVENT_ACTION, action);
    builder.put(EventKeys.EVENT_NAME, null);
    sender.send(builder);
    // Get Locale to know which language to display
    String locale = ((PreferenceLocaleProvider) ComponentHolder.getLocaleProvider()).getLanguage();
    // When the listing was opened for a specific event request, the stored language preference is
    // ignored and the detail screen is asked for "fr".
    if(getEvent() != null) locale = "fr";
    // Launch event activity
    Intent intent = new Intent(this, EventActivity.class);
    // These extra keys must match the ones EventActivity.onCreate reads back.
    intent.putExtra("io.calvaza.app.intent.extra.EVENT_ID", eventId);
    intent.putExtra("io.calvaza.app.intent.extra.EVENT_LANGUAGE", locale);
    startActivity(intent);
  }
}
