package unnamed;

/**
 * Gives the month at a position of a calendar's month list.
 */
public interface ItemProvider {
    CalendarHost.Month getItem(int position);
}
