package unnamed;

/**
 * One node sent to the server in an ObjectsContainer, with the time it was added.
 */
public class ObjectEntry {

    public final String name;
    public final Long limit;

    public ObjectEntry(String name, Long limit) {
        this.name = name;
        this.limit = limit;
    }
}
