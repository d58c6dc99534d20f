/*
 * Binds one row per year, counting up from the first month's year, into TextViews inflated from
 * the year layout. Each row shows the year number and an accessibility description formatted from
 * a string resource. The row's style comes from CalendarStyles: selected when any selected day
 * falls in that year, else today when the year matches the calendar from
 * CalendarUtils.getCalendar(), else regular. Each row gets a DayClickListener carrying its year.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter for showing years.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {

    public final CalendarHost<?> calendarHost;

    public MonthAdapter(CalendarHost<?> calendarHost) {
        this.calendarHost = calendarHost;
    }

    @Override
    public int getItemCount() {
        // The row count is monthCount, and row i stands for year firstMonth.year + i.
        return calendarHost.monthModel.monthCount;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder monthViewHolder, int position) {
        // Example: with first year Y, position 3 binds year Y+3.
        int yearOffset = calendarHost.monthModel.firstMonth.year + position;
        String label = monthViewHolder.label.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);

        // The year is formatted with %d in the default locale, so its digits follow that locale.
        monthViewHolder.label.setText(String.format( Locale.getDefault(), "%d", yearOffset));
        monthViewHolder.label.setContentDescription(String.format(label, yearOffset));

        CalendarStyles styles = calendarHost.styles;
        Calendar tapCalendar = CalendarUtils.getCalendar();
        CalendarItemStyle style = tapCalendar.get(Calendar.YEAR) == yearOffset ? styles.today : styles.regular;

        // tapCalendar is reused and overwritten in this loop, so the today check above must run
        // first; any selected day in this year overrides both other styles.
        for (Long day : calendarHost.selector.getSelectedDays()) {
            tapCalendar.setTimeInMillis(day);
            if (tapCalendar.get(Calendar.YEAR) == yearOffset) {
                style = styles.selected;
            }
        }

        style.applyStyle(monthViewHolder.label);
        monthViewHolder.label.setOnClickListener(new DayClickListener(this, yearOffset));
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MonthViewHolder((TextView) Strings.inflate(viewGroup, R.layout.mtrl_calendar_year, viewGroup, false));
    }

    /**
     * Maps a year to its position.
     */
    public int positionToDay(int position) {
        // Example: with first year Y, an argument of Y+3 gives 3, and years before Y give negative
        // values.
        return position - calendarHost.monthModel.firstMonth.year;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public MonthViewHolder(TextView textView) {
            super(textView);
            label = textView;
        }
    }
}
