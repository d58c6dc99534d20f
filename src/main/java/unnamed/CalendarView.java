package unnamed;

/**
 * The screen a CalendarPresenter lists events on.
 */
public interface CalendarView {
}
