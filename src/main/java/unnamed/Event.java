package unnamed;

/**
 * An event of the event service's details.
 */
public class Event {

    public String id;
    public String title;
    public String subject;
    public String startDate;
    public String endDate;
    public String description;
    public String imageUrl;
}
