/*
 * Holds an event's display-ready text; date is already a formatted period, while description and
 * imageUrl may be null, which EventOnNext handles.
 */
package unnamed;

/**
 * One event as its screen shows it.
 */
public class DetailedEvent {

    public final String title;
    public final String date;
    public final String description;
    public final String imageUrl;

    public DetailedEvent(String title, String date, String description, String imageUrl) {
        this.title = title;
        this.date = date;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
