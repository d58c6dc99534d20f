package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.DateSelector;

/**
 * Hosts a calendar: its months, the styles of its items, the selected days, and the layout of its
 * month list, which showItem scrolls to a month.
 */
public class CalendarHost<S> {

    public final MonthModel monthModel;
    public final CalendarStyles styles;
    public final DateSelector<S> selector;
    public final ListLayout listLayout;

    public CalendarHost(Context context, MonthModel monthModel, CalendarStyles styles, DateSelector<S> selector) {
        this.monthModel = monthModel;
        this.styles = styles;
        this.selector = selector;
        this.listLayout = new ListLayout(context);
    }

    public ListLayout getListLayout() {
        return listLayout;
    }

    /**
     * Scrolls the month list so that the month stands first.
     */
    public void showItem(Month month) {
        Month first = monthModel.firstMonth;
        listLayout.scrollToPositionWithOffset((month.year - first.year) * 12 + month.month - first.month, 0);
    }

    /**
     * A month of a year; month counts from 0 (January), as in java.util.Calendar.
     */
    public static class Month {
        public final int year;
        public final int month;

        public Month(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    /**
     * The calendar's span: its first month, and monthCount, the positions of the year list
     * (MonthAdapter binds one year a position). The month list gives one month a position.
     */
    public static class MonthModel implements ItemProvider {
        public final Month firstMonth;
        public final int monthCount;

        public MonthModel(Month firstMonth, int monthCount) {
            this.firstMonth = firstMonth;
            this.monthCount = monthCount;
        }

        @Override
        public Month getItem(int position) {
            int months = firstMonth.month + position;
            return new Month(firstMonth.year + months / 12, months % 12);
        }
    }

    /**
     * The month list's layout.
     */
    public static class ListLayout extends LinearLayoutManager {
        public ListLayout(Context context) {
            super(context);
        }

        public int lastVisiblePosition() {
            return findLastVisibleItemPosition();
        }
    }
}
