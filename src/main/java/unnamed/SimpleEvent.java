package unnamed;

/**
 * An event of the event service's list.
 */
public class SimpleEvent {

    public String id;
    public String title;
    public String startDate;
    public String endDate;
    public String description;
    public String imageUrl;
}
