/*
 * Reads events from the content database through the DatabaseProvider's executor. Each query is
 * wrapped in Single.fromCallable, so it runs at subscription on whatever scheduler subscribes.
 * Both event-list queries map rows with the shared SIMPLE_EVENTS converter, while details and
 * tickets use their own inline converters. The language argument is passed to no query. period()
 * joins a start and end for display, and latestNews reuses events(language).
 */
package unnamed;

import android.database.Cursor;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * The events of the content database (VIEW_POI rows of type WzEvent), read when subscribed. The
 * content has one language, so the language asked for doesn't change the result.
 */
public class EventApiService implements EventService {

    public final Database database;

    public EventApiService(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<SimpleEvent>> events(String language) {
        // fromCallable defers the query until subscription and turns any exception thrown by the
        // query into the Single's error.
        return Single.fromCallable(new Callable<List<SimpleEvent>>() {
            @Override
            public List<SimpleEvent> call() {
                // The cast requires the injected Database to be a DatabaseProvider; any other
                // implementation fails with ClassCastException at subscription.
                return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                        "SELECT * FROM VIEW_POI WHERE type = 'WzEvent' ORDER BY start_date", new String[0]),
                        SIMPLE_EVENTS);
            }
        });
    }

    /**
     * The events of a location (an exhibit): the WzEvent nodes that its "event" relations name.
     */
    @Override
    public Single<List<SimpleEvent>> events(final String locationId, String filter) {
        return Single.fromCallable(new Callable<List<SimpleEvent>>() {
            @Override
            public List<SimpleEvent> call() {
                // locationId is bound to the placeholder, and the join keeps only WzEvent rows
                // that some RELATION row of kind 'event' points to from that source.
                return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                        "SELECT p.* FROM VIEW_POI p JOIN RELATION r ON r.target_pid = p.pid"
                                + " WHERE r.source_pid = ? AND r.relation = 'event' AND p.type = 'WzEvent'"
                                + " ORDER BY p.start_date", new String[]{locationId}),
                        SIMPLE_EVENTS);
            }
        });
    }

    /**
     * Reads every remaining row from the cursor's position; no rows gives an empty list, never
     * null.
     */
    static final Converter<Cursor, List<SimpleEvent>> SIMPLE_EVENTS = new Converter<Cursor, List<SimpleEvent>>() {
        @Override
        public List<SimpleEvent> convert(Cursor cursor) {
            List<SimpleEvent> events = new ArrayList<>();
            while (cursor.moveToNext()) {
                SimpleEvent event = new SimpleEvent();
                event.id = text(cursor, "pid");
                event.title = text(cursor, "title");
                event.startDate = text(cursor, "start_date");
                event.endDate = text(cursor, "end_date");
                // The row's "text" column becomes the event's description.
                event.description = text(cursor, "text");
                events.add(event);
            }
            return events;
        }
    };

    /**
     * The event whose pid is the id: a list of one, or empty when there is none.
     */
    @Override
    public Single<List<Event>> eventDetails(String language, final String id) {
        return Single.fromCallable(new Callable<List<Event>>() {
            @Override
            public List<Event> call() {
                return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                        "SELECT * FROM VIEW_POI WHERE type = 'WzEvent' AND pid = ?", new String[]{id}),
                        new Converter<Cursor, List<Event>>() {
                            @Override
                            public List<Event> convert(Cursor cursor) {
                                List<Event> events = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    // Unlike SIMPLE_EVENTS this also reads subject, but imageUrl
                                    // is never set, so it stays null and EventOnNext loads no
                                    // image.
                                    Event event = new Event();
                                    event.id = text(cursor, "pid");
                                    event.title = text(cursor, "title");
                                    event.subject = text(cursor, "subject");
                                    event.startDate = text(cursor, "start_date");
                                    event.endDate = text(cursor, "end_date");
                                    event.description = text(cursor, "text");
                                    events.add(event);
                                }
                                return events;
                            }
                        });
            }
        });
    }

    /**
     * The content's paid events (tagged "paid"), one ticket each.
     */
    @Override
    public Single<List<Ticket>> tickets(String language) {
        return Single.fromCallable(new Callable<List<Ticket>>() {
            @Override
            public List<Ticket> call() {
                // The bound pattern %paid% matches any tags value that contains "paid" anywhere in
                // its text.
                return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                        "SELECT * FROM VIEW_POI WHERE type = 'WzEvent' AND tags LIKE ? ORDER BY start_date",
                        new String[]{"%paid%"}),
                        new Converter<Cursor, List<Ticket>>() {
                            @Override
                            public List<Ticket> convert(Cursor cursor) {
                                List<Ticket> tickets = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    // Each row is built as a JSON object with keys id, title,
                                    // start_date and end_date, and Ticket's own field mapping in
                                    // the shared Json converter decides where those keys land.
                                    JsonObject ticket = new JsonObject();
                                    ticket.addProperty("id", text(cursor, "pid"));
                                    ticket.addProperty("title", text(cursor, "title"));
                                    ticket.addProperty("start_date", text(cursor, "start_date"));
                                    ticket.addProperty("end_date", text(cursor, "end_date"));
                                    tickets.add(Json.converter.fromJson(ticket, Ticket.class));
                                }
                                return tickets;
                            }
                        });
            }
        });
    }

    /**
     * Looks up the column by name; getColumnIndexOrThrow throws IllegalArgumentException when the
     * view lacks it, and a SQL NULL comes back from getString as null.
     */
    static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * "2026-07-14 20:00 - 22:00" when both ends fall on one day, else both ends whole.
     */
    static String period(String start, String end) {
        // With no end, the start alone is returned, and it may itself be null.
        if (end == null || end.isEmpty()) return start;
        // Compares the first 11 characters, the date and the following separator: for a start
        // shaped "YYYY-MM-DD HH:MM" and an end on the same day, only the end's "HH:MM" after index
        // 11 is appended. A match also proves the end has at least 11 characters, so substring(11)
        // can't fail.
        if (start != null && start.length() > 10 && end.startsWith(start.substring(0, 11))) {
            return start + " - " + end.substring(11);
        }
        return start + " - " + end;
    }

    // For the home's news line: the content database has no news of its own, so the news
    // are the titles of its events, soonest first.
    @Override
    public Single<NewsResponse> latestNews(String language) {
        // Maps the same query and ordering, so news items come out one per event title in
        // start-date order, and a query error becomes the news Single's error.
        return events(language).map(new rx.functions.Func1<List<SimpleEvent>, NewsResponse>() {
            @Override
            public NewsResponse call(List<SimpleEvent> events) {
                List<NewsItem> items = new ArrayList<>();
                for (SimpleEvent event : events) {
                    items.add(new NewsItem(event.title));
                }
                return new NewsResponse(items);
            }
        });
    }
}
