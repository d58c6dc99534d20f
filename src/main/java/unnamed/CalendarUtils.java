package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC, the time zone of the selected days' milliseconds.
 */
public class CalendarUtils {

    /**
     * Now, in UTC.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
