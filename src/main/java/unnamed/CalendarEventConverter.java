/*
 * Builds an EventRequest for a calendar screen from an Android Intent. It returns null when the
 * intent is null or when its type extra is not one of the three known words. The type extra picks
 * the CalendarType. The event id and language extras go onto a builder, and that same id is also
 * used as the item id and the location id. The item title is looked up through the cache
 * provider's screen info converter.
 */
package unnamed;

import android.content.Intent;

public class CalendarEventConverter implements Converter
{
    @Override
    public Object convert(Object object) {
        Intent intent = (Intent) object;
        EventRequest request = null;
        if (intent != null) {
            String extraType = intent.getStringExtra("fr.rmngp.app.intent.extra.TYPE");
            // A missing extra becomes the empty string. Switching on a null String would throw, so
            // this sends it to the default case and the method returns null.
            if (extraType == null) {
                extraType = "";
            }
            CalendarType calendarType;
            switch (extraType) {
                case "exhibit":
                    calendarType = CalendarType.CALENDAR_TYPE_EXHIBIT;
                    break;
                case "workshop":
                    calendarType = CalendarType.CALENDAR_TYPE_WORKSHOP;
                    break;
                case "event":
                    calendarType = CalendarType.CALENDAR_TYPE_EVENT;
                    break;
                default:
                    calendarType = null;
                    break;
            }
            if (calendarType != null) {
                EventRequest.Builder builder = new EventRequest.Builder();
                builder.type = calendarType;
                builder.eventId = intent.getStringExtra("io.calvaza.app.intent.extra.EVENT_ID");
                builder.language = intent.getStringExtra("io.calvaza.app.intent.extra.EVENT_LANGUAGE");
                // The event it was opened from (an exhibit): its title from the content, and its
                // id as the location whose events are listed.
                builder.item = new BasicEvent(builder.eventId,
                        CacheProvider.screenInfoConverter().convert(builder.eventId).title, null, null, null);
                builder.location = new EventRequest.Location();
                builder.location.id = builder.eventId;
                request = new EventRequest(builder);
            }
        }
        return request;
    }
}
