package unnamed;

import android.view.View;

/**
 * A tap on a year of the year list shows that year's first month in the calendar's month list.
 */
public class DayClickListener implements View.OnClickListener {

    public final MonthAdapter adapter;
    public final int year;

    public DayClickListener(MonthAdapter adapter, int year) {
        this.adapter = adapter;
        this.year = year;
    }

    @Override
    public void onClick(View view) {
        adapter.calendarHost.showItem(new CalendarHost.Month(year, 0));
    }
}
