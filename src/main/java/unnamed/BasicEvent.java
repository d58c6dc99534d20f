package unnamed;

/**
 * An event as the calendar lists it: its texts hold HTML.
 */
public class BasicEvent {

    public final String id;
    public final String title;
    public final String date;
    public final String description;
    public final String imageUrl;

    public BasicEvent(String id, String title, String date, String description, String imageUrl) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
