package unnamed;

/**
 * Reads tags through the shared content database.
 */
public class TagResolver {

    public final Database database;
    public final Throttle throttle;

    public TagResolver(Database database, Throttle throttle) {
        this.database = database;
        this.throttle = throttle;
    }
}
