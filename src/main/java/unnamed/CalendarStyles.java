package unnamed;

/**
 * The styles of a calendar's items: a plain one, today's, and a selected one.
 */
public class CalendarStyles {

    public final CalendarItemStyle regular;
    public final CalendarItemStyle today;
    public final CalendarItemStyle selected;

    public CalendarStyles(CalendarItemStyle regular, CalendarItemStyle today, CalendarItemStyle selected) {
        this.regular = regular;
        this.today = today;
        this.selected = selected;
    }
}
